/*
 * Handles the share and collect buttons on the sickness detail screen. Share requests a share link
 * for this item. Collect sends a collect or uncollect request, or opens login when no member is
 * signed in. Each reply goes to a result callback that holds this listener to reach the activity.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.enumclass.BAIKE_INFO_FXLB;
import cn.com.lanrerex.patient.enumclass.BaikeCollectInfoLB;
import cn.com.lanrerex.patient.enumclass.BaikeIsCollectStutas;
import cn.com.lanrerex.patient.task.BaikeCollectTask;
import cn.com.lanrerex.patient.task.ShareLinkTask;
import cn.com.lanrerex.patient.util.ShareCollectBar;

class SicknessShareCollectListener implements ShareCollectBar.ShareCollectListener {
    final SicknessItemInfoActivity activity;

    SicknessShareCollectListener(SicknessItemInfoActivity activity) {
        this.activity = activity;
    }

    public void onShareClicked(View view) {
        // The stored share result is cleared first, so only the new reply, set by the callback, is
        // used.
        activity.sickness = null;
        String deviceCode = PatientApplication.getTelephonyDeviceId();
        ShareLinkTask task = new ShareLinkTask(activity.self, deviceCode, activity.itemCode, "", BAIKE_INFO_FXLB.Sickness, new SicknessShareResultCallback(this));
        task.execute(new String[0]);
    }

    public void onCollectClicked(View view) {
        // The box is flipped first and the branch reads the flipped value: unchecked after the
        // flip sends collect, checked sends uncollect, and the callbacks set the final state.
        activity.collectHelper.collectCheckBox.setChecked(!activity.collectHelper.collectCheckBox.isChecked());
        if (SicknessItemInfoActivity.app.getCurrentMember() == null)
            activity.startActivity(new Intent(activity.self, UserLoginActivity.class));
        else if (!activity.collectHelper.collectCheckBox.isChecked()) {
            BaikeCollectTask task = new BaikeCollectTask(activity.self, activity.itemCode, BaikeCollectInfoLB.sickness, BaikeIsCollectStutas.collect, new SicknessCollectResultCallback(this));
            task.execute(new String[0]);
        } else {
            BaikeCollectTask task = new BaikeCollectTask(activity.self, activity.itemCode, BaikeCollectInfoLB.sickness, BaikeIsCollectStutas.uncollect, new SicknessUncollectResultCallback(this));
            task.execute(new String[0]);
        }
    }
}
