/*
 * Handles the share and collect buttons on a gene science entry page. Share clears any pending
 * share data and requests a share link keyed by the device id and the entry id, with the result
 * going to GeneBaikeScienceShareCallback. Collect flips the checkbox and sends users with no
 * current member to the login screen. Otherwise it sends a collect or uncollect request, and that
 * request's callback sets the checkbox to its final state.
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

class GeneBaikeScienceActionListener implements ShareCollectBar.ShareCollectListener {
	final GeneBaikeScienceActivity activity;
	GeneBaikeScienceActionListener(GeneBaikeScienceActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onShareClicked(View view) {
		// Cleared first; the share callback stores a new result here only on success.
		activity.pendingData = null;
		// Sharing does not require login, because the device id is sent in the member-code
		// position.
		String memberCode = PatientApplication.getTelephonyDeviceId();
		new ShareLinkTask(activity.self,memberCode,
				activity.entryId,"",BAIKE_INFO_FXLB.Kepu,new GeneBaikeScienceShareCallback(this))
				.execute();
	}

	@Override
	public void onCollectClicked(View view) {
		// The box is flipped before any request. If it is unchecked after the flip a collect
		// request is sent, and if it is checked an uncollect request is sent; the callbacks then
		// set it explicitly.
		activity.checkBoxHolder.collectCheckBox.setChecked(!activity.checkBoxHolder.collectCheckBox.isChecked());
		// user not logged in
		if (GeneBaikeScienceActivity.app.getCurrentMember() == null) {
			Intent intent = new Intent(activity.self, UserLoginActivity.class);
			activity.startActivity(intent);
		}
		else if (!activity.checkBoxHolder.collectCheckBox.isChecked())
			new BaikeCollectTask(activity.self,activity.entryId,
					BaikeCollectInfoLB.kepu,BaikeIsCollectStutas.collect,new GeneBaikeScienceCollectCallback(this)).execute();
		else
			new BaikeCollectTask(activity.self,activity.entryId,
					BaikeCollectInfoLB.kepu,BaikeIsCollectStutas.uncollect,new GeneBaikeScienceUncollectCallback(this)).execute();
	}

}
