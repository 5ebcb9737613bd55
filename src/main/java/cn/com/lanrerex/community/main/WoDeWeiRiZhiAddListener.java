/*
 * Starts XieRIZhiActivity for a result with request code 1, so its result reaches
 * WoDeWeiRiZhiActivity.onActivityResult with that code.
 */
package cn.com.lanrerex.community.main;

import android.content.Intent;
import android.view.View;

/**
 * 我的微日志 - 新增日志监听类
 */
class WoDeWeiRiZhiAddListener implements View.OnClickListener {

    final WoDeWeiRiZhiActivity activity;

    WoDeWeiRiZhiAddListener(WoDeWeiRiZhiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, XieRIZhiActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}
