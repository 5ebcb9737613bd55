/*
 * Handles a blood-pressure download for TestActivity in one of two modes, chosen by size. With
 * size 1 it compares the first downloaded record with the newest local one and, if their update
 * times differ, calls startBloodPressureTask(1, Integer.MAX_VALUE, false). With any other size it
 * passes the whole list to startPressureDataSync. An optional loading dialog is opened in onStart
 * and closed in isValid.
 */
package cn.com.lanrerex.kkzx.devices;

import cn.com.lanrerex.kkzx.base.common.ToastUtils;
import cn.com.lanrerex.kkzx.base.task.BackgroundTask.TaskCallback;
import cn.com.lanrerex.kkzx.devices.chart.DeviceDBUtil;
import cn.com.lanrerex.kkzx.devices.dbModels.BloodPressure;
import cn.com.lanrerex.kkzx.devices.models.WLW_SBCL_XY;
import cn.com.lanrerex.kkzx.devices.models.XY_GetListResult;
import cn.com.lanrerex.kkzx.devices.widget.LoadingDialog;

import java.util.List;

class BloodPressureDownloadCallback implements TaskCallback<XY_GetListResult> {

	final TestActivity activity;

	/**
	 * When true, onStart creates and shows the shared progressDialog and isValid dismisses it, so
	 * isValid depends on onStart having run first.
	 */
	private final boolean showProgress;

	/**
	 * A value of 1 selects the compare-latest check in onSuccess, and any other value syncs the
	 * downloaded list.
	 */
	private final int size;

	BloodPressureDownloadCallback(TestActivity activity, int size, boolean showProgress) {
		this.activity = activity;
		this.size = size;
		this.showProgress = showProgress;
	}

	@Override
	public void onStart() {
		activity.logDebug("Downloading the blood pressure data... Size=" + size);
		if (showProgress) {
			activity.progressDialog = LoadingDialog.create(activity.context).setMessage("正在下载数据...");
			activity.progressDialog.show();
		}
	}

	@Override
	public boolean isValid(XY_GetListResult result) {
		// The dialog is closed before any status check so it goes away on failure as well as
		// success.
		if (showProgress) {
			activity.progressDialog.dismiss();
		}
		if (result == null) {
			ToastUtils.showNetworkError(activity.context);
			return false;
		} else {
			if (result.getStatusZ() != null) {
				if (result.getStatusZ().code != 0) {
					ToastUtils.showToastOrDefault(activity.context, result.getStatusZ().message);
					return false;
				} else {
					return true;
				}
			} else {
				return false;
			}
		}
	}

	@Override
	public void onSuccess(XY_GetListResult result) {
		List<WLW_SBCL_XY> list = result.getXyList();
		// A null or empty list does nothing in either mode.
		if (list != null && list.size() > 0) {
			WLW_SBCL_XY xy = list.get(0);
			try {
				if (size == 1) {
					BloodPressure s = xy.toDBEntity();
					BloodPressure latest = DeviceDBUtil.getLatestPressure(activity.context, TestActivity
							.getTargetMember());
					// Differing update times trigger one more download call, and equal ones end
					// the chain here.
					if (!latest.getUpdateTime().equals(s.getUpdateTime())) {
						activity.startBloodPressureTask(1, Integer.MAX_VALUE, false);
					}
				} else {
					activity.logDebug("Downloaded the blood pressure data ! Size=" + (list != null ? list.size() : 0));
					activity.startPressureDataSync(list, TestActivity.getTargetMember(), true);
				}
			} catch (com.lidroid.xutils.exception.DbException e) {
				e.printStackTrace();
			}
		}
	}

}
