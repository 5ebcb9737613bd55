/*
 * Click listener that exits the whole application through PatientApplication.exitApp, using the
 * ShareActivity it was built with.
 */
package cn.com.lanrerex.patient.base;

import android.view.View;

import cn.com.lanrerex.patient.common.PatientApplication;

class ExitClickListener implements View.OnClickListener {
	final ShareActivity activity;

	ExitClickListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PatientApplication.exitApp(activity);
	}

}
