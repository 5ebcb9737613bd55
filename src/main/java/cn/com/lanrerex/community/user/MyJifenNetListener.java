/*
 * Handles the score request for MyJifenActivity: onComplete copies the user info from the
 * MyScoreResponse into activity.scoreInfo, and onLoadSuccess asks the activity to redraw.
 * onFailed, onCancel and the early stages do nothing, so they leave scoreInfo untouched.
 */
package cn.com.lanrerex.community.user;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.user.service.MyScoreResponse;

class MyJifenNetListener implements NetListener {
    final MyJifenActivity activity;

    MyJifenNetListener(MyJifenActivity activity) {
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
        activity.refreshView();
    }

    @Override
    public void onFailed(Exception e, BaseResponse response) {

    }

    @Override
    public void onComplete(String sourceContent, BaseRequest request,
                           BaseResponse response) {
        // A response of any other type throws ClassCastException; a null response passes the cast
        // but then fails on getUserInfo.
        MyScoreResponse scoreResponse = (MyScoreResponse) response;
        activity.scoreInfo = scoreResponse.getUserInfo();
    }

    @Override
    public void onCancel() {

    }
}
