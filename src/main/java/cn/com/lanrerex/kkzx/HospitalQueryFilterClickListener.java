/*
 * Click handler that closes the no-report dialog of the hospital report query screen through
 * dismissDialogSafely.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

class HospitalQueryFilterClickListener implements View.OnClickListener {

	final HospitalQueryInformeActivity activity;

	HospitalQueryFilterClickListener(HospitalQueryInformeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dismissDialogSafely(activity.noReportDialog);
	}

}
