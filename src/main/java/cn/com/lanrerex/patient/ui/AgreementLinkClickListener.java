/*
 * Opens the agreement screen by starting AgreementActivity from the phone verification activity it
 * holds when the linked view is tapped.
 */
package cn.com.lanrerex.patient.ui;

import android.content.Intent;
import android.view.View;

/**
 * 查看协议点击监听器
 * 
 * 
 */
class AgreementLinkClickListener implements View.OnClickListener {

	final CheckPhoneAuthCodeActivity activity;

	AgreementLinkClickListener(CheckPhoneAuthCodeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The calling activity is not finished, so pressing back returns to it.
		activity.startActivity(new Intent(activity, AgreementActivity.class));
	}

}
