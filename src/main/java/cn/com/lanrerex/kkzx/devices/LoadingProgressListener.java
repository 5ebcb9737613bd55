/*
 * Shows a reusable loading dialog while BloodSugarHistoryActivity loads its data. On finish it
 * dismisses the dialog and rebuilds the views and month display, so onFinish depends on onStart
 * having created the dialog.
 */
package cn.com.lanrerex.kkzx.devices;

import cn.com.lanrerex.kkzx.devices.chart.DeviceDBUtil;
import cn.com.lanrerex.kkzx.devices.widget.LoadingDialog;

class LoadingProgressListener implements DeviceDBUtil.Callback {

	final BloodSugarHistoryActivity activity;

	LoadingProgressListener(BloodSugarHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		if (activity.loadingDialog == null) {
			activity.loadingDialog = LoadingDialog.create(activity.context).setMessage("正在加载");
		}
		activity.loadingDialog.show();
	}

	@Override
	public void onFinish() {
		activity.loadingDialog.dismiss();
		activity.bindViews();
		activity.updateMonthView();
	}

}
