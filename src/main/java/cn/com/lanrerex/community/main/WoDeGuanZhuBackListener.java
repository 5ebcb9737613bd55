/*
 * Back button handler that finishes WoDeGuanZhuActivity when the view it is attached to is
 * clicked.
 */
package cn.com.lanrerex.community.main;

import android.view.View;

/**
 * 我关注的人 - 返回按钮监听类
 */
class WoDeGuanZhuBackListener implements View.OnClickListener {

    final WoDeGuanZhuActivity activity;

    WoDeGuanZhuBackListener(WoDeGuanZhuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
