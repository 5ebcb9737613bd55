/*
 * Closes RiZhiXiangQingActivity by calling finish when the bound view is clicked, returning to the
 * screen beneath it.
 */
package cn.com.lanrerex.community.main;

import android.view.View;

/**
 * 日志详情 - 返回按钮监听类
 */
class RiZhiDetailBackListener implements View.OnClickListener {

    final RiZhiXiangQingActivity activity;

    RiZhiDetailBackListener(RiZhiXiangQingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
