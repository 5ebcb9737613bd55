/*
 * Click handler that finishes ReportTypeActivity without setting any result of its own.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

class ReportTypeCloseListener implements View.OnClickListener {

	final ReportTypeActivity activity;

	ReportTypeCloseListener(ReportTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
