/*
 * Background worker that sends the scanned SN, the device cpid and the occupied list to
 * DeviceWebDao.getBdajBySn and returns its BaseResult to the callback.
 */
package cn.com.lanrerex.kkzx.devices.zxing;

import cn.com.lanrerex.kkzx.base.entity.BaseResult;
import cn.com.lanrerex.kkzx.base.task.BackgroundTask;
import cn.com.lanrerex.kkzx.devices.webservice.DeviceWebDao;

class VerifySnTask implements BackgroundTask.Worker<Void, BaseResult> {
	final DeviceScanActivity owner;

	VerifySnTask(DeviceScanActivity scanActivity) {
		this.owner = scanActivity;
	}

	@Override
	public BaseResult execute(Void... params) {
		String cpid = owner.deviceModel.getCpid();
		return DeviceWebDao.getBdajBySn(owner.scannedSn, cpid, owner.occupiedList);
	}
}
