/*
 * Checks a bind-list response and works out whether the current family member has a blood-pressure
 * or blood-sugar device bound. isValid rejects a null response, a missing statusZ or a non-zero
 * code. onSuccess maps each matching entry's CPID to a measure type and, if the activity's test
 * type has no bound device, asks the activity to show a crouton prompt.
 */
package cn.com.lanrerex.kkzx.devices;

import cn.com.lanrerex.kkzx.base.BaseActivity;
import cn.com.lanrerex.kkzx.base.common.ToastUtils;
import cn.com.lanrerex.kkzx.base.task.BackgroundTask.TaskCallback;
import cn.com.lanrerex.kkzx.devices.webservice.DeviceWebDao;
import cn.com.lanrerex.kkzx.devices.enums.MeasureType;
import cn.com.lanrerex.kkzx.devices.models.HYBDSBRetInfo;
import cn.com.lanrerex.kkzx.devices.models.HY_BindListResult;

import java.util.Map;

class BindListCallback implements TaskCallback<HY_BindListResult> {

	final TestActivity activity;

	BindListCallback(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public boolean isValid(HY_BindListResult result) {
		// A null result shows the network-error toast, a null statusZ is rejected with no toast,
		// and a non-zero code toasts its message, so only code 0 passes.
		if (result == null) {
			ToastUtils.showNetworkError(activity.context);
			return false;
		} else {
			if (result.statusZ != null) {
				if (result.statusZ.code != 0) {
					ToastUtils.showToastOrDefault(activity.context, result.statusZ.message);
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
	public void onSuccess(HY_BindListResult result) {
		boolean isBloodPressureBonded = false, isBloodSugarBonded = false;
		Map<String, MeasureType> typeMap = DeviceWebDao.loadDeviceTypeMap(activity);
		MeasureType measureType;
		// Only entries whose hybh equals the current family member's count. A CPID missing from
		// the type map is skipped, and other measure types leave both flags false. Example: one
		// matching BLOOD_SUGAR entry sets only isBloodSugarBonded.
		for (HYBDSBRetInfo item : result.listModel) {
			if (item.getHYBH().equals(BaseActivity.getCurrentFamilyMember().hybh)) {
				if (typeMap.get(item.getCPID()) == null) {
					continue;
				}
				measureType = typeMap.get(item.getCPID());
				switch (measureType) {
				case BLOOD_PRESSURE:
					isBloodPressureBonded = true;
					break;
				case BLOOD_SUGAR:
					isBloodSugarBonded = true;
					break;
				default:
					break;
				}
			}
		}
		// A type other than the two test types shows no prompt.
		switch (activity.type) {
		case TestActivity.TYPE_BLOOD_PRESSURE:
			if (!isBloodPressureBonded) {
				activity.showCrouton(activity.type, "提示：你还没有绑定血压计，点击进入绑定页面。");
			}
			break;
		case TestActivity.TYPE_BLOOD_SUGAR:
			if (!isBloodSugarBonded) {
				activity.showCrouton(activity.type, "提示：你还没有绑定血糖仪，点击进入绑定页面。");
			}
			break;
		default:
			break;
		}
	}
}
