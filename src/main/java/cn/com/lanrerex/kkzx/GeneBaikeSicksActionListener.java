/*
 * Handles the share and collect buttons on a disease-and-gene page. Share clears the activity's
 * userInfo field, which holds the last share result, and requests a share link keyed by the device
 * id and disease code. Collect flips the favorite checkbox and sends users with no current member
 * to the login screen. Otherwise it sends a collect request when the flipped box is unchecked, or
 * an uncollect request when it is checked.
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

class GeneBaikeSicksActionListener implements ShareCollectBar.ShareCollectListener {
	final GeneBaikeSicksActivity activity;
	GeneBaikeSicksActionListener(GeneBaikeSicksActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onShareClicked(View view) {
		// Cleared first; GeneBaikeSicksShareCallback stores the new share result here only on
		// success.
		activity.userInfo = null;
		// The device id is sent in the member-code position, so sharing is not gated on login.
		String memberCode = PatientApplication.getTelephonyDeviceId();
		new ShareLinkTask(activity.activity,memberCode,activity.diseaseCode,"", BAIKE_INFO_FXLB.Jiyin,new GeneBaikeSicksShareCallback(this)).execute();
	}

	@Override
	public void onCollectClicked(View view) {
		// The flip happens before the login check, and the callbacks later set the box to the
		// state the server confirmed.
		activity.favoriteHolder.collectCheckBox.setChecked(!activity.favoriteHolder.collectCheckBox.isChecked());
		// user not logged in
		if (GeneBaikeSicksActivity.app.getCurrentMember() == null) {
			Intent intent = new Intent(activity.activity, UserLoginActivity.class);
			activity.startActivity(intent);
		}
		else if (!activity.favoriteHolder.collectCheckBox.isChecked()) {
			new BaikeCollectTask(activity.activity,activity.diseaseCode,BaikeCollectInfoLB.jiyin, BaikeIsCollectStutas.collect,new GeneBaikeSicksCollectCallback(this)).execute();
		}
		else {
			new BaikeCollectTask(activity.activity,activity.diseaseCode,BaikeCollectInfoLB.jiyin, BaikeIsCollectStutas.uncollect,new GeneBaikeSicksUncollectCallback(this)).execute();
		}
	}

}
