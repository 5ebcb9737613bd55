/*
 * Handles the uncollect request result for a science entry. Null shows a network error; success
 * toasts the server text, unchecks the box and sets the active session id to this entry's id;
 * failure only toasts.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.SimpleStatusJson;
import cn.com.lanrerex.patient.task.BaikeCollectTask;
import cn.com.lanrerex.patient.util.ActiveSessionHolder;

class GeneBaikeScienceUncollectCallback implements BaikeCollectTask.OnQueryListener {
	final GeneBaikeScienceActionListener parent;
	GeneBaikeScienceUncollectCallback(GeneBaikeScienceActionListener parent) {
		this.parent=parent;
	}
	@Override
	public void onResult(SimpleStatusJson result) {
		if (result == null) {
			ToastUtil.showNetworkError(parent.activity.self);
		}
		else if (result.success) {
			ToastUtil.showToast(parent.activity.self, result.error);
			parent.activity.checkBoxHolder.collectCheckBox.setChecked(false);
			// The collect callback clears this id, whereas a successful uncollect stores the
			// entry's id.
			ActiveSessionHolder.setCurrentId(parent.activity.entryId);
		}
		else {
			ToastUtil.showToast(parent.activity.self, result.error);
		}
	}

}
