package cn.com.lanrerex.kkzx.devices;

import cn.com.lanrerex.kkzx.devices.bloodsugar.BloodPressureTestFragment;
import cn.com.lanrerex.kkzx.devices.chart.DeviceDBUtil;

/**
 * Reports save progress on the activity's dialog, which is null when no dialog was ever created.
 */
class SaveProgressListener implements DeviceDBUtil.Callback {

	final TestActivity activity;

	private final boolean finishOnSave;

	SaveProgressListener(TestActivity activity, boolean finishOnSave) {
		this.activity = activity;
		this.finishOnSave = finishOnSave;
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
		// bloodPressureFragment must be a BloodPressureTestFragment here, or the cast throws.
		if (finishOnSave) ((BloodPressureTestFragment) activity.bloodPressureFragment).loadData();
	}

}
