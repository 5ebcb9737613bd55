/*
 * Shows a loading dialog while the SN is checked and reports failures as toasts. When the check
 * passes, it opens UserBondActivity with the scanned SN and the occupied list.
 */
package cn.com.lanrerex.kkzx.devices.zxing;

import android.content.Intent;

import cn.com.lanrerex.kkzx.base.common.ToastUtils;
import cn.com.lanrerex.kkzx.base.entity.BaseResult;
import cn.com.lanrerex.kkzx.base.task.BackgroundTask;
import cn.com.lanrerex.kkzx.devices.DeviceListActivity;
import cn.com.lanrerex.kkzx.devices.UserBondActivity;
import cn.com.lanrerex.kkzx.devices.widget.LoadingDialog;

import java.util.ArrayList;

class VerifySnCallback implements BackgroundTask.TaskCallback<BaseResult> {
	final DeviceScanActivity owner;
	private LoadingDialog progressDialog;

	VerifySnCallback(DeviceScanActivity scanActivity) {
		this.owner = scanActivity;
	}

	@Override
	public void onStart() {
		progressDialog = LoadingDialog.create(owner).setMessage("正在验证");
		progressDialog.show();
	}

	@Override
	public boolean isValid(BaseResult result) {
		// The dialog is dismissed before any check, so it closes on every result. A null result
		// shows a network error, a nonzero code shows the server's message, and only code 0
		// returns true.
		progressDialog.dismiss();
		if (result == null) {
			ToastUtils.showNetworkError(owner);
			return false;
		} else if (result.code != 0) {
			ToastUtils.showToastOrDefault(owner, result.message);
			return false;
		}
		return true;
	}

	@Override
	public void onSuccess(BaseResult result) {
		Intent intent = new Intent(owner, UserBondActivity.class);
		// The scanned SN is written into the model before the model is put into the intent.
		owner.deviceModel.setSn(owner.scannedSn);
		intent.putExtra(DeviceListActivity.EXTRA_DEVICE_LIST_MODEL, owner.deviceModel);
		intent.putStringArrayListExtra("OccupiedList",
				(ArrayList<String>) owner.occupiedList);
		owner.startActivity(intent);
	}
}
