/*
 * Polls every 50 ms through the host's handler until a current member exists, then dismisses the
 * loading dialog and calls loadData.
 */
package cn.com.lanrerex.kkzx.devices.bloodsugar;

import cn.com.lanrerex.kkzx.base.BaseActivity;

class DataWaitRunnable implements Runnable {
	final BloodPressureTestFragment host;

	DataWaitRunnable(BloodPressureTestFragment fragment) {
		this.host = fragment;
	}

	@Override
	public void run() {
		if (BaseActivity.getCurrentMember() == null) {
			host.handler.postDelayed(this, 50);
		} else {
			host.loadingDialog.dismiss();
			host.loadData();
		}
	}
}
