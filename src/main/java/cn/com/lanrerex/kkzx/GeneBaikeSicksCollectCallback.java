/*
 * Handles the collect result on the disease page. Null shows a network error; success toasts the
 * server's error text, checks the favorite box and clears the active session id; failure only
 * toasts.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.SimpleStatusJson;
import cn.com.lanrerex.patient.task.BaikeCollectTask;
import cn.com.lanrerex.patient.util.ActiveSessionHolder;

class GeneBaikeSicksCollectCallback implements BaikeCollectTask.OnQueryListener {
	final GeneBaikeSicksActionListener parent;
	GeneBaikeSicksCollectCallback(GeneBaikeSicksActionListener parent) {
		this.parent=parent;
	}
	@Override
	public void onResult(SimpleStatusJson result) {
		if (result == null)
			ToastUtil.showNetworkError(parent.activity.activity);
		else if (result.success) {
			// The success message is read from the error field.
			ToastUtil.showToast(parent.activity.activity, result.error);
			parent.activity.favoriteHolder.collectCheckBox.setChecked(true);
			ActiveSessionHolder.setCurrentId(null);
		}
		else {
			ToastUtil.showToast(parent.activity.activity, result.error);
		}
	}

}
