/*
 * Click handler that finishes ReportTypeActivity without setting any result of its own.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

class ReportTypeBackListener implements View.OnClickListener {
	
	final ReportTypeActivity activity;
	
	ReportTypeBackListener(ReportTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
