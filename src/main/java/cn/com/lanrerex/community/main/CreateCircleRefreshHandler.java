/*
 * On any message, whatever its what value, asks DaiChuangJianQuanZiActivity to load its circles
 * again on the handler's thread.
 */
package cn.com.lanrerex.community.main;

import android.os.Handler;
import android.os.Message;

/**
 * 待创建圈子 - 等待获取数据
 */
class CreateCircleRefreshHandler extends Handler {

    final DaiChuangJianQuanZiActivity activity;

    CreateCircleRefreshHandler(DaiChuangJianQuanZiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.loadCircles();
    }
}
