/*
 * Finishes WoDeWeiRiZhiActivity on click, without setting a result code first.
 */
package cn.com.lanrerex.community.main;

import android.view.View;

/**
 * 我的微日志 - 返回按钮监听类
 */
class WoDeWeiRiZhiBackListener implements View.OnClickListener {

    final WoDeWeiRiZhiActivity activity;

    WoDeWeiRiZhiBackListener(WoDeWeiRiZhiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
