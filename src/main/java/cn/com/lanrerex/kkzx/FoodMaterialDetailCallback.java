/*
 * Ties a share request's lifecycle to the details screen: the loading dialog shows at start and is
 * dismissed at finish. On success, the returned title, image URL, content and link are passed to
 * the activity's share method.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.entity.PrescriptionShareResults;
import cn.com.lanrerex.patient.task.ShareTask;

class FoodMaterialDetailCallback implements ShareTask.ShareListener {
	final DietFoodMaterialDetailsActivity activity;
	
	FoodMaterialDetailCallback(DietFoodMaterialDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onShareSuccess(PrescriptionShareResults result) {
		activity.share(result.title, result.imageUrl, result.content, result.url);
	}
	
	@Override
	public void onShareStart() {
		activity.showLoading(null);
	}
	
	@Override
	public void onShareFinish() {
		activity.dismissDialog(activity.loadingDialog);
	}
}
