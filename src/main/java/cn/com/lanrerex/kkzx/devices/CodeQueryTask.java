/*
 * Works out the SN from the text field, writes it back to the activity and uses it to look up the
 * bound record through DeviceWebDao. For cpid "6", an input longer than ten characters is cut to
 * its last ten. For example, "AB1234567890" becomes "1234567890".
 */
package cn.com.lanrerex.kkzx.devices;

import cn.com.lanrerex.kkzx.base.entity.BaseResult;
import cn.com.lanrerex.kkzx.base.task.BackgroundTask;
import cn.com.lanrerex.kkzx.devices.webservice.DeviceWebDao;

class CodeQueryTask implements BackgroundTask.Worker<Void, BaseResult> {
	final ManualInputSnClickListener owner;

	CodeQueryTask(ManualInputSnClickListener owner) {
		this.owner = owner;
	}

	@Override
	public BaseResult execute(Void... params) {
		String cpid = owner.activity.device.getCpid();
		String input = owner.activity.snEditText.getText().toString().trim();
		// cpid 为 6 的设备只取后 10 位作为 SN
		if(cpid.equals("6") && input.length() > 10){
			owner.activity.sn = input.substring(input.length()-10);
		}else{
			owner.activity.sn = input;
		}
		// The result is the lookup for the trimmed SN, together with the activity's snList.
		return DeviceWebDao.getBdajBySn(
				owner.activity.sn, 
				cpid,
				owner.activity.snList);
	}
}
