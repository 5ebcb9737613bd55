/*
 * Handles a BaikeCollectTask result for the drug page. Null shows a network error; success toasts
 * the server text, unchecks the favorite box and stores the drug id as the active session id;
 * failure only toasts.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.SimpleStatusJson;
import cn.com.lanrerex.patient.task.BaikeCollectTask;
import cn.com.lanrerex.patient.util.ActiveSessionHolder;

class SubscribeResultCallback implements BaikeCollectTask.OnQueryListener {

	/**
	 * This holds the drug action listener, and the screen is reached through that listener's own
	 * activity field.
	 */
	final DrugInformationActionListener activity;
	SubscribeResultCallback(DrugInformationActionListener activity) {
		this.activity=activity;
	}
	
	@Override
	public void onResult(SimpleStatusJson result) {
		if (result == null) {
			ToastUtil.showNetworkError(activity.activity);
		}
		else if (result.success) {
			ToastUtil.showToast(activity.activity, result.error);
			activity.activity.favoriteHolder.collectCheckBox.setChecked(false);
			ActiveSessionHolder.setCurrentId(activity.activity.drugId);
		}
		else {
			ToastUtil.showToast(activity.activity, result.error);
		}
		
	}

}
