/*
 * Opens DeviceScanActivity for the bond screen's device, passing the device under
 * DeviceListActivity.EXTRA_DEVICE_LIST_MODEL.
 */
package cn.com.lanrerex.kkzx.devices;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.kkzx.devices.zxing.DeviceScanActivity;

/**
 * 扫码绑定按钮响应事件处理
 *
 */
class ScanClickListener implements View.OnClickListener {

	final DeviceBondActivity activity;

	ScanClickListener(DeviceBondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, DeviceScanActivity.class);
		i.putExtra(DeviceListActivity.EXTRA_DEVICE_LIST_MODEL, activity.device);
		activity.startActivity(i);
	}
}
