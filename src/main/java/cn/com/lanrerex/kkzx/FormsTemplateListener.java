/*
 * Receives the form template query result. A null result shows a network error, and a code 0
 * result becomes the activity's form data and is cached in formStore under appVersion with 86400
 * as the third argument.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.TemplateResults;
import cn.com.lanrerex.patient.task.NameQueryTask;

class FormsTemplateListener implements NameQueryTask.NameQueryCallback {
	final FormsInputFragmentActivity activity;
	FormsTemplateListener(FormsInputFragmentActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onResult(String tag, TemplateResults result) {
		if (result == null) {
			ToastUtil.showNetworkError(activity.activity);
		}
		else if (result.status != null) {
			if (result.status.code == 0) {
				activity.formData = result;
				activity.formStore.put(activity.appVersion, result, 86400);
			}
		}
		// Both known tags refresh the listener even when the query failed, while any other tag
		// causes no refresh.
		if ("replaceFormsInputEditFragment".equals(tag)) {
			if (activity.listener != null)
				activity.listener.refresh();
		}
		else if ("checkTempleteCategory".equals(tag)) {
			if (activity.listener != null)
				activity.listener.refresh();
		}
		// The loading dialog is dismissed on every path.
		activity.dismissDialog(activity.dialog);
	}

}
