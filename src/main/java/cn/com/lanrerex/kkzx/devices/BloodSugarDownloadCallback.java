/*
 * Handles a blood-sugar download for TestActivity and mirrors the blood-pressure callback. isValid
 * closes the optional dialog and accepts only a non-null response whose statusZ code is 0. In
 * onSuccess, size 1 means only the first server record is compared with the newest local sugar
 * record, and startBloodSugarTask(1, Integer.MAX_VALUE, false) runs if their update times differ.
 * Any other size sends the list to startSugarDataSync for the target member.
 */
package cn.com.lanrerex.kkzx.devices;

import cn.com.lanrerex.kkzx.base.common.ToastUtils;
import cn.com.lanrerex.kkzx.base.task.BackgroundTask.TaskCallback;
import cn.com.lanrerex.kkzx.devices.chart.DeviceDBUtil;
import cn.com.lanrerex.kkzx.devices.dbModels.BloodSugar;
import cn.com.lanrerex.kkzx.devices.models.WLW_SBCL_XT;
import cn.com.lanrerex.kkzx.devices.models.XT_GetListResult;
import cn.com.lanrerex.kkzx.devices.widget.LoadingDialog;

import java.util.List;

class BloodSugarDownloadCallback implements TaskCallback<XT_GetListResult> {

	final TestActivity activity;

	/**
	 * When set, the dialog shown in onStart is the one dismissed in isValid.
	 */
	private final boolean showProgress;

	private final int size;

	/**
	 * Arguments come as showProgress then size, the reverse order of the blood-pressure callback.
	 */
	BloodSugarDownloadCallback(TestActivity activity, boolean showProgress, int size) {
		this.activity = activity;
		this.showProgress = showProgress;
		this.size = size;
	}

	@Override
	public void onStart() {
		if (showProgress) {
			activity.progressDialog = LoadingDialog.create(activity.context).setMessage("正在下载数据...");
			activity.progressDialog.show();
		}
		activity.logDebug("Downloading the blood sugar data... Size=" + size);
	}

	@Override
	public boolean isValid(XT_GetListResult result) {
		// Dismissing first means the dialog closes whichever way validation ends.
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
	public void onSuccess(XT_GetListResult result) {
		List<WLW_SBCL_XT> list = result.getXtList();
		// A null or empty list skips both the comparison and the sync.
		if (list != null && list.size() > 0) {
			WLW_SBCL_XT xt = list.get(0);
			try {
				if (size == 1) {
					BloodSugar s = xt.toDBEntity();
					BloodSugar latest = DeviceDBUtil.getLatestSugar(activity.context, TestActivity.getTargetMember());
					// Equal update times mean the newest record is already stored locally, so
					// nothing more is requested.
					if (!latest.getUpdateTime().equals(s.getUpdateTime())) {
						activity.startBloodSugarTask(1, Integer.MAX_VALUE, false);
					}
				} else {
					activity.logDebug("Downloaded the blood pressure data ! Size=" + (list != null ? list.size() : 0));
					activity.startSugarDataSync(list, TestActivity.getTargetMember(), true);
				}
			} catch (com.lidroid.xutils.exception.DbException e) {
				e.printStackTrace();
			}
		}
	}

}
