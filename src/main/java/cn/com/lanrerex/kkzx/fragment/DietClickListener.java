/*
 * Launches the diet screen when clicked. It names the target activity by a class-name string
 * rather than by a class reference.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.patient.util.ActivityUtil;

class DietClickListener implements View.OnClickListener {
    final ReportManualFragment owner;

    DietClickListener(ReportManualFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClassName(owner.activity,
                "cn.com.lanrerex.kkzx.DietMainActivity");
        // The extra's key is the activity's own name with the value 0, and the launch goes through
        // ActivityUtil, not startActivity.
        intent.putExtra("DietMainActivity", 0);
        ActivityUtil.startActivity(owner.activity, intent);
    }

}
