/*
 * Reports the outcome of a favourite request on the drug screen: a null result shows a network
 * error, a failure toasts the server's error text, and a success toasts that same text, checks the
 * favourite box and clears ActiveSessionHolder's current id.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.SimpleStatusJson;
import cn.com.lanrerex.patient.task.BaikeCollectTask;
import cn.com.lanrerex.patient.util.ActiveSessionHolder;

class DrugInformationCollectCallback implements BaikeCollectTask.OnQueryListener {
	private DrugInformationActionListener listener;

	public DrugInformationCollectCallback(DrugInformationActionListener drugInformationActionListener) {
		this.listener = drugInformationActionListener;
	}

	@Override
	public void onResult(SimpleStatusJson result) {
		if (result == null) {
			ToastUtil.showNetworkError(listener.activity);
		} else {
			if (result.success) {
				ToastUtil.showToast(listener.activity, result.error);
				listener.activity.favoriteHolder.collectCheckBox.setChecked(true);
				ActiveSessionHolder.setCurrentId(null);
			} else {
				ToastUtil.showToast(listener.activity, result.error);
			}
		}
	}
}
