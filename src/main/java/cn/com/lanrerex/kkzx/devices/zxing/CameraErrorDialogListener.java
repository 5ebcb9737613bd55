/*
 * Click handler for the camera error dialog's button; its onClick body is empty, so pressing it
 * runs no action of its own.
 */
package cn.com.lanrerex.kkzx.devices.zxing;

import android.content.DialogInterface;

class CameraErrorDialogListener implements DialogInterface.OnClickListener {
	final DeviceScanActivity owner;

	CameraErrorDialogListener(DeviceScanActivity deviceScanActivity) {
		this.owner = deviceScanActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
