/*
 * Shows saving progress on TestActivity's progressDialog, if one exists. On finish it dismisses
 * the dialog and, when reloadOnFinish is set, tells the blood-pressure fragment to reload its
 * data.
 */
package cn.com.lanrerex.kkzx.devices;

import cn.com.lanrerex.kkzx.devices.bloodsugar.BloodPressureTestFragment;
import cn.com.lanrerex.kkzx.devices.chart.DeviceDBUtil;

class SaveProgressListener implements DeviceDBUtil.Callback {

	final TestActivity activity;

	private final boolean reloadOnFinish;

	SaveProgressListener(TestActivity activity, boolean reloadOnFinish) {
		this.activity = activity;
		this.reloadOnFinish = reloadOnFinish;
	}

	@Override
	public void onStart() {
		if (activity.progressDialog != null) {
			activity.progressDialog.setMessage("正在保存下载数据").show();
		}
	}

	@Override
	public void onFinish() {
		if (activity.progressDialog != null) activity.progressDialog.dismiss();
		// The cast requires bloodPressureFragment to be a BloodPressureTestFragment whenever a
		// reload is requested.
		if (reloadOnFinish) ((BloodPressureTestFragment) activity.bloodPressureFragment).loadData();
	}

}
