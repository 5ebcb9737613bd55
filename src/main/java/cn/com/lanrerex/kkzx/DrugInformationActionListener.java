/*
 * Handles the share and favourite buttons of the drug detail screen. Share starts a ShareLinkTask
 * for the drug with the device id, and its reply goes to DrugInformationShareCallback. Favourite
 * flips the checkbox first, then either sends a logged-out user to UserLoginActivity or starts a
 * BaikeCollectTask that collects or uncollects, depending on the flipped state.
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

class DrugInformationActionListener implements ShareCollectBar.ShareCollectListener {
	final DrugInformationActivity activity;

	public DrugInformationActionListener(DrugInformationActivity drugInformationActivity) {
		this.activity = drugInformationActivity;
	}

	@Override
	public void onShareClicked(View view) {
		// Cleared before the request; the share callback sets it again only on a success that
		// carries a URL.
		activity.statusResult = null;
		String userId = PatientApplication.getTelephonyDeviceId();
		new ShareLinkTask(activity.self, userId, activity.drugId, "",
				BAIKE_INFO_FXLB.Yaopin,
				new DrugInformationShareCallback(this)).execute();
	}

	@Override
	public void onCollectClicked(View view) {
		activity.favoriteHolder.collectCheckBox.setChecked(!activity.favoriteHolder.collectCheckBox
				.isChecked());
		if (DrugInformationActivity.app.getCurrentUser() == null) {
			activity.startActivity(new Intent(activity.self,
					UserLoginActivity.class));
		} else {
			// The choice reads the box after it has been flipped: unchecked sends collect with
			// DrugInformationCollectCallback, and checked sends uncollect with
			// SubscribeResultCallback.
			if (!activity.favoriteHolder.collectCheckBox.isChecked()) {
				new BaikeCollectTask(activity.self, activity.drugId,
						BaikeCollectInfoLB.yaopin, BaikeIsCollectStutas.collect,
						new DrugInformationCollectCallback(this)).execute();
			} else {
				new BaikeCollectTask(activity.self, activity.drugId,
						BaikeCollectInfoLB.yaopin,
						BaikeIsCollectStutas.uncollect, new SubscribeResultCallback(this)).execute();
			}
		}
	}
}
