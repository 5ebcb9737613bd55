/*
 * Click handler that first dismisses the no-report dialog and then opens the help page, in that
 * order.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

class HospitalQueryRefreshListener implements View.OnClickListener {

	final HospitalQueryInformeActivity activity;

	HospitalQueryRefreshListener(HospitalQueryInformeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dismissDialogSafely(activity.noReportDialog);
		activity.openHelpPage();
	}

}
