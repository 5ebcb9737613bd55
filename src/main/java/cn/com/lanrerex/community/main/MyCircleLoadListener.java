/*
 * Handles the my-circles request for CircleFragment in two steps. onComplete stores the typed
 * response on myCircleService and sends what 0 to fragment.uiHandler. onLoadSuccess ends the
 * pull-to-refresh and resets the title when no circles came back.
 */
package cn.com.lanrerex.community.main;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.quanzi.service.MyCircleResponse;

/**
 * 我的圈子 - 我的圈子加载监听类
 */
class MyCircleLoadListener implements NetListener {

    final CircleFragment fragment;

    MyCircleLoadListener(CircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onLoadSuccess(BaseResponse response) {
        // An empty result resets the title text. Success, failure and cancel all call
        // homeScrollView.onRefreshComplete().
        try {
            fragment.homeScrollView.onRefreshComplete();

            if (fragment.myCircleService.getResponse().getData().size() == 0) {
                fragment.titleView.setText("我的圈子");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(String tag, BaseRequest request, BaseResponse response) {
        // The cast requires the request behind this listener to return a MyCircleResponse; any
        // other type throws ClassCastException here.
        MyCircleResponse myCircleResponse = (MyCircleResponse) response;
        fragment.myCircleService.setResponse(myCircleResponse);

        // what 0 matches the my-circles branch of CircleListHandler, which reads back the response
        // just stored, so the store must come first.
        fragment.uiHandler.sendEmptyMessage(0);
    }

    @Override
    public void onFailed(Exception e, BaseResponse response) {
        fragment.homeScrollView.onRefreshComplete();
    }

    @Override
    public void onCancel() {
        fragment.homeScrollView.onRefreshComplete();
    }
}
