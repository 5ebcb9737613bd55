/*
 * Handles the server's answer to removing a disease from the favorites and reports it to the user
 * with a toast.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.SimpleStatusJson;
import cn.com.lanrerex.patient.task.BaikeCollectTask;
import cn.com.lanrerex.patient.util.ActiveSessionHolder;

/**
 * On a successful uncollect, unchecks the box and records this disease as the current id.
 */
class GeneBaikeSicksUncollectCallback implements BaikeCollectTask.OnQueryListener {
	final GeneBaikeSicksActionListener parent;
	GeneBaikeSicksUncollectCallback(GeneBaikeSicksActionListener parent) {
		this.parent=parent;
	}
	@Override
	public void onResult(SimpleStatusJson result) {
		// A null result shows only the network error, and the checkbox and current id stay
		// unchanged.
		if (result == null)
			ToastUtil.showNetworkError(parent.activity.activity);
		else if (result.success) {
			// Success and failure alike show the text carried in result.error.
			ToastUtil.showToast(parent.activity.activity, result.error);
			parent.activity.favoriteHolder.collectCheckBox.setChecked(false);
			ActiveSessionHolder.setCurrentId(parent.activity.diseaseCode);
		}
		else {
			ToastUtil.showToast(parent.activity.activity, result.error);
		}
	}

}
