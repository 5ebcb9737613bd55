/*
 * Click handler that opens the help page of the hospital report query screen and does nothing
 * else.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

class HospitalQueryClickListener implements View.OnClickListener {

	final HospitalQueryInformeActivity activity;

	HospitalQueryClickListener(HospitalQueryInformeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openHelpPage();
	}

}
