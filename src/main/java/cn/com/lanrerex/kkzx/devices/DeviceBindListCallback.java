/*
 * Turns a bind-list response into the device rows of DeviceListActivity. onStart prepares the
 * loading dialog and posts ShowProgressRunnable to show it, and isValid removes that post and
 * dismisses the dialog before checking the status. onSuccess rebuilds each device type's list by
 * grouping entries by SN, with one DeviceModel per SN and one User per entry, then refreshes the
 * adapter.
 */
package cn.com.lanrerex.kkzx.devices;

import android.text.TextUtils;

import cn.com.lanrerex.kkzx.base.common.ToastUtils;
import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.kkzx.base.task.BackgroundTask.TaskCallback;
import cn.com.lanrerex.kkzx.base.util.AppFacade;
import cn.com.lanrerex.kkzx.devices.chart.DateUtils;
import cn.com.lanrerex.kkzx.devices.db.DbConstants;
import cn.com.lanrerex.kkzx.devices.enums.BindMode;
import cn.com.lanrerex.kkzx.devices.models.DeviceModel;
import cn.com.lanrerex.kkzx.devices.models.HYBDSBRetInfo;
import cn.com.lanrerex.kkzx.devices.models.HY_BindListResult;
import cn.com.lanrerex.kkzx.devices.models.User;
import cn.com.lanrerex.kkzx.devices.widget.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

class DeviceBindListCallback implements TaskCallback<HY_BindListResult> {

	final DeviceListActivity activity;

	/**
	 * The same runnable instance is posted in onStart and removed in isValid, so it is kept as a
	 * field.
	 */
	private Runnable refreshTask;

	DeviceBindListCallback(DeviceListActivity activity) {
		this.activity = activity;
		this.refreshTask = new ShowProgressRunnable(this);
	}

	@Override
	public void onStart() {
		// The dialog is created once and reused for later requests.
		if (activity.loadingDialog == null) {
			activity.loadingDialog = LoadingDialog.create(activity.appContext).setMessage(
					"请求绑定列表");
		}
		// Even with zero delay the show runs on a later handler pass, so removeCallbacks in
		// isValid cancels it if it has not run yet.
		activity.handler.postDelayed(refreshTask, 0);
	}

	@Override
	public boolean isValid(HY_BindListResult result) {
		// A missing statusZ also shows the network-error toast here.
		activity.handler.removeCallbacks(refreshTask);
		activity.loadingDialog.dismiss();
		if (result == null) {
			ToastUtils.showNetworkError(activity);
			return false;
		} else {
			if (result.statusZ == null) {
				ToastUtils.showNetworkError(activity);
				return false;
			} else {
				if (result.statusZ.code != 0) {
					ToastUtils.showToastOrDefault(activity, result.statusZ.message);
					return false;
				} else {
					return true;
				}
			}
		}
	}

	@Override
	public void onSuccess(HY_BindListResult result) {
		activity.loadingDialog.dismiss();
		Map<String, DeviceModel> deviceMap = new HashMap<String, DeviceModel>();
		DeviceModel device = null;
		// Each type's device list is cleared first, so a repeated response replaces rows instead
		// of adding to them.
		for (DeviceModel deviceType : activity.devices) {
			deviceType.getDeviceList().clear();
			// 根据绑定列表为设备添加用户
			for (HYBDSBRetInfo item : result.listModel) {
				// A matching CPID marks the type as BindMode.ADD and sets its SN to the entry's,
				// so with several entries the last SN remains.
				if (deviceType.getCpid().equals(item.getCPID())) {
					deviceType.setDeviceBondType(BindMode.ADD);
					deviceType.setSn(item.getSN());
					User user = new User();
					user.setUserName(item.getBDXM());
					// An empty CYTX falls back to the default photo name.
					if (TextUtils.isEmpty(item.getCYTX())) {
						user.setUserPhoto("device_default_selected_photo");
					} else {
						user.setUserPhoto(item.getCYTX());
					}
					// A CYBH of at most one character uses HYBH as the phone. If that HYBH is the
					// self member's, the self member's photo and name replace the entry's.
					if (item.getCYBH().length() <= 1) {
						user.setUserPhone(item.getHYBH());
						FamilyMember member = AppFacade.getMemberSelf();
						if (member != null) {
							if (item.getHYBH().equals(member.hybh)) {
								user.setUserPhoto(member.photo);
								user.setUserName(member.name);
							}
						}
					} else {
						user.setUserPhone(item.getCYBH());
					}
					user.setCYBH(item.getCYBH());
					user.setAJBH(item.getAJBH());
					user.setHYBH(item.getHYBH());
					// Users other than the current one show DbConstants.occupiedText instead of a
					// name.
					if (!DeviceListActivity.isCurrentUser(user)) {
						user.setUserName(DbConstants.occupiedText);
					}
					// deviceMap is keyed by SN, so entries sharing an SN add users to one
					// DeviceModel. Example: two entries with SN A and one with SN B give two
					// devices, the first with two users.
					if (!deviceMap.containsKey(deviceType.getSn())) {
						device = new DeviceModel();
						deviceType.addDevice(device);
						deviceMap.put(deviceType.getSn(), device);
					} else {
						device = deviceMap.get(deviceType.getSn());
					}
					device.addUser(user);
					device.setImage(deviceType.getImage());
					device.setSn(item.getSN());
					device.setTitle(deviceType.getTitle());
					// Image, SN, title and time are rewritten for each entry, so the last entry
					// for an SN sets them. The time is stored as the string form of
					// parseDate(ZHSYSJ).getTime().
					device.setLastModifiedTime("" + DateUtils.parseDate(item.getZHSYSJ()).getTime());
				}
			}
		}
		activity.adapter.notifyDataSetChanged();
	}
}
