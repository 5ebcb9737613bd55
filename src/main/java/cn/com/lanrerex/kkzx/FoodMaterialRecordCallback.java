/*
 * Reports the outcome of recording a food material. A loading dialog shows while the task runs. On
 * success it shows a toast, then closes and unlocks the drawer, undoing the lock set when the
 * drawer opened.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.task.DietTask;

class FoodMaterialRecordCallback implements DietTask.DietCallback {
	final DietFoodMaterialDetailsActivity activity;
	
	FoodMaterialRecordCallback(DietFoodMaterialDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess() {
		ToastUtil.showToast(activity, "记录成功");
		activity.drawer.animateClose();
		activity.drawer.unlock();
	}
	
	@Override
	public void onStart() {
		activity.showLoading(null);
	}
	
	@Override
	public void onFinish() {
		activity.dismissDialog(activity.loadingDialog);
	}
}
