/*
 * Handles the load of circles waiting to be created for DaiChuangJianQuanZiActivity. onComplete
 * stores the WaitToCreateCircleResponse on activity.circleService, and onLoadSuccess calls
 * activity.refreshList. Failure and cancel leave both the stored response and the list unchanged.
 */
package cn.com.lanrerex.community.main;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.quanzi.service.WaitToCreateCircleResponse;

/**
 * 待创建圈子 - 待创建圈子加载监听类
 */
class WaitCircleLoadListener implements NetListener {

    final DaiChuangJianQuanZiActivity activity;

    WaitCircleLoadListener(DaiChuangJianQuanZiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onLoadSuccess(BaseResponse response) {
        activity.refreshList();
    }

    @Override
    public void onComplete(String tag, BaseRequest request, BaseResponse response) {
        // The cast needs the response to be a WaitToCreateCircleResponse; anything else throws
        // ClassCastException.
        WaitToCreateCircleResponse getCircleResponse = (WaitToCreateCircleResponse) response;
        activity.circleService.setResponse(getCircleResponse);
    }

    @Override
    public void onFailed(Exception e, BaseResponse response) {
    }

    @Override
    public void onCancel() {
    }
}
