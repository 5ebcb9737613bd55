/*
 * Callback for saving downloaded blood sugar records. It shows the activity's progress dialog
 * while the save runs, closes it afterwards and can reload the sugar fragment.
 * TestActivity.startSugarDataSync creates it.
 */
package cn.com.lanrerex.kkzx.devices;

import cn.com.lanrerex.kkzx.devices.chart.DeviceDBUtil;
import cn.com.lanrerex.kkzx.devices.bloodsugar.BloodSugarTestFragment;

class DownloadSaveCallback implements DeviceDBUtil.Callback {
	final TestActivity activity;
	/**
	 * Carries the refreshSugar flag passed to startSugarDataSync.
	 */
	private final boolean refreshSugar;

	DownloadSaveCallback(TestActivity bloodPressureTestActivity,
			boolean refreshSugar) {
		activity = bloodPressureTestActivity;
		this.refreshSugar = refreshSugar;
	}

	@Override
	public void onStart() {
		// The dialog is optional, so both callbacks check it for null.
		if (activity.progressDialog != null) {
			activity.progressDialog
					.setMessage("正在保存下载数据")
					.show();
		}
	}

	@Override
	public void onFinish() {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		// The cast holds because TestActivity always creates bloodSugarFragment as a
		// BloodSugarTestFragment.
		if(this.refreshSugar )
			((BloodSugarTestFragment)
					activity.bloodSugarFragment).loadData();
	}
}
