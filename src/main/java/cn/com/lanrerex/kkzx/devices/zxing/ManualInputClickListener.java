/*
 * Opens ManualInputSnActivity with the same device model extra, so manual SN entry continues for
 * the device being scanned. This activity is not finished, so it stays in the back stack.
 */
package cn.com.lanrerex.kkzx.devices.zxing;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.kkzx.devices.DeviceListActivity;
import cn.com.lanrerex.kkzx.devices.ManualInputSnActivity;

class ManualInputClickListener implements View.OnClickListener {
	final DeviceScanActivity owner;

	ManualInputClickListener(DeviceScanActivity deviceScanActivity) {
		this.owner = deviceScanActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner, ManualInputSnActivity.class);
		intent.putExtra(DeviceListActivity.EXTRA_DEVICE_LIST_MODEL, owner.deviceModel);
		owner.startActivity(intent);
	}
}
