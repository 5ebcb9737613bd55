/*
 * Handles the submit button of UserBondActivity. When every slot is occupied it opens
 * DeviceListActivity. Otherwise it counts null entries in members and either asks for at least one
 * user or resets boundCount and binds all chosen members.
 */
package cn.com.lanrerex.kkzx.devices;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.kkzx.base.util.ToastUtil;
import cn.com.lanrerex.kkzx.devices.models.UserBond;

/**
 * 提交点击事件.
 *
 */
class BondSubmitClickListener implements View.OnClickListener {

	final UserBondActivity activity;

	BondSubmitClickListener(UserBondActivity ubActivity) {
		this.activity = ubActivity;
	}

	@Override
	public void onClick(View v) {
		// 检查绑定项是否均被占用
		boolean allOccupied = true;
		for (UserBond ub : activity.userBonds) {
			if (!ub.isOccupied()) {
				allOccupied = false;
			}
		}
		if (!allOccupied) {// 未均被占用，则提示至少绑定一个用户
			// 检查未绑定用户的数量
			int count = 0;
			for (int i = 0; i < activity.members.length; i++) {
				if (activity.members[i] == null) {
					count++;
				}
			}
			// Example: two or more null members show the toast, while one or none lets binding
			// proceed.
			if (count >= 2) {
				ToastUtil.showCenter(activity.appContext, "请至少绑定一个用户");
			} else {
				activity.boundCount = 0;
				activity.bindAllMembers();
			}
		} else {
			Intent deviceListIntent = new Intent(activity, DeviceListActivity.class);
			activity.startActivity(deviceListIntent);
		}
	}
}
