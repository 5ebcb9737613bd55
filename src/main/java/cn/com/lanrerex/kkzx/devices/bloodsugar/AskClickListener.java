/*
 * Click handler for the blood pressure test fragment: a click on its ask image shows a toast
 * through the host activity, and other views are ignored.
 */
package cn.com.lanrerex.kkzx.devices.bloodsugar;

import android.view.View;

class AskClickListener implements View.OnClickListener {
	final BloodPressureTestFragment host;

	AskClickListener(BloodPressureTestFragment fragment) {
		this.host = fragment;
	}

	@Override
	public void onClick(View v) {
		if (v == host.askImage) {
			host.activity.showToast("血压", "85");
		}
	}
}
