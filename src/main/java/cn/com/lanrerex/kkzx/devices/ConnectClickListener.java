/*
 * On a click, empties the device picker list before waiting again, so devices found earlier don't
 * stay listed.
 */
package cn.com.lanrerex.kkzx.devices;

import android.view.View;

/**
 * 「开始」按钮：清空设备列表，重新等待设备数据
 */
class ConnectClickListener implements View.OnClickListener {

	final DeviceConnectActivity activity;

	ConnectClickListener(DeviceConnectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.devicePickerDialog.reset();
		activity.startWaitingForData();
	}
}
