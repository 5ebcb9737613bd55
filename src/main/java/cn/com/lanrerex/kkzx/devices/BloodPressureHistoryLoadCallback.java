/*
 * Shows a "loading" dialog while stored blood pressure history loads, then closes it and refreshes
 * the history activity's views and month view. onFinish expects onStart to have already created
 * and shown the dialog.
 */
package cn.com.lanrerex.kkzx.devices;

import cn.com.lanrerex.kkzx.devices.chart.DeviceDBUtil;
import cn.com.lanrerex.kkzx.devices.widget.LoadingDialog;

class BloodPressureHistoryLoadCallback implements DeviceDBUtil.Callback{
	final BloodPressureHistoryActivity activity;

	BloodPressureHistoryLoadCallback(BloodPressureHistoryActivity bloodPressureHistoryActivity) {
		activity = bloodPressureHistoryActivity;
	}

	@Override
	public void onStart() {
		// The dialog is built once and reused on later loads.
		if(activity.loadingDialog == null){
			activity.loadingDialog = 
					LoadingDialog
							.create(activity.context)
							.setMessage("正在加载");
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
