/*
 * Receives the template lookup result for ReportManualActivity. It caches a successful template,
 * refreshes the input form, and closes the loading dialog in every case.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.TemplateResults;
import cn.com.lanrerex.patient.task.NameQueryTask;

class ReportFetchCallback implements NameQueryTask.NameQueryCallback {
	final ReportManualActivity activity;
	
	ReportFetchCallback(final ReportManualActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String formName, TemplateResults results) {
		if (results == null) {
			ToastUtil.showNetworkError(activity.activity);
		} else if (results.status != null && results.status.code == 0) {
			// A status-0 result becomes the activity's current template and is stored under the
			// activity's version with a lifetime argument of 24*60*60 = 86400. A null result shows
			// a network error instead, and other statuses leave the cache untouched.
			activity.templateStore.put(activity.version, activity.template = results, 24 * 60 * 60);
		}
		if (activity.formsInputListener != null) {
		    activity.formsInputListener.refresh();
        }
		activity.dismissDialog(activity.loadingDialog);
	}
}
