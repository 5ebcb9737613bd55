package com.youzan.sdk.bridge;

/**
 * 通信事件
 *
 * BridgeEvents
 */

public interface BridgeEvents {
    /* 微信支付 */
    String EVENT_APP_WX_PAY = "appWXPay";
    /* 用户信息 */
    String EVENT_GET_USER_INFO = "getUserInfo";
    /* 页面分享 */
    String EVENT_RETURN_SHARE_DATA = "returnShareData";
    /* web页是否准备就绪 */
    String EVENT_WEB_READY = "webReady";
}
