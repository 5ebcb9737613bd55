/*
 * Queries report details for one OperateReportParam on a worker thread and returns the request
 * together with the reply to RequestCallback. A progress dialog is either supplied and shown at
 * construction, or created by showProgress. deliverResult dismisses it while the activity is still
 * alive and then calls back. A null request yields a null reply without any network call.
 */
package cn.com.lanrerex.patient.task;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.TextView;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.dialog.DialogHelper;
import cn.com.lanrerex.patient.entity.OperateReportParam;
import cn.com.lanrerex.patient.entity.ReportDetailResults;

import com.lanrerex.kkol.R;

public class RequestTask2 extends AsyncTask<Void, Void, ReportDetailResults> {

	private Activity activity;
	private Dialog dialog;
	private OperateReportParam request;
	private RequestCallback callback;

	public RequestTask2(Activity activity, OperateReportParam request, Dialog dialog, RequestCallback callback) {
		this.activity = activity;
		this.request = request;
		this.callback = callback;
		this.dialog = dialog;
		// Shown only when the dialog is hidden and the activity exists and is not finishing.
		if (this.dialog != null && !this.dialog.isShowing() && activity != null && !activity.isFinishing()) {
			this.dialog.show();
		}
	}

	public RequestTask2(Activity activity, OperateReportParam request, int msg, boolean showDialog, RequestCallback callback) {
		this.activity = activity;
		this.request = request;
		this.callback = callback;
		// msg is a string resource id; with showDialog false there is no dialog to dismiss.
		this.dialog = showDialog ? showProgress(activity, activity.getString(msg)) : null;
	}

	public RequestTask2(Activity activity, OperateReportParam request, String msg, boolean showDialog, RequestCallback callback) {
		this.activity = activity;
		this.request = request;
		this.callback = callback;
		this.dialog = showDialog ? showProgress(activity, msg) : null;
	}


	@Override
	protected ReportDetailResults doInBackground(Void... params) {
		return query(params);
	}

	protected ReportDetailResults query(Void... params) {
		return request == null ? null : ApiClient.getInstance().queryReportDetails(request);
	}

	@Override
	protected void onPostExecute(ReportDetailResults data) {
		deliverResult(data);
	}

	protected void deliverResult(ReportDetailResults data) {
		// The callback below still runs when dismissal is skipped because the activity is
		// finishing.
		dismissDialog(dialog);
		if (callback != null) {
			// Passing the request back lets the caller match the reply to the query that produced
			// it.
			callback.onResult(request, data);
		}
	}

	private void dismissDialog(final Dialog dialog) {
		if (activity == null || activity.isFinishing() || dialog == null || !dialog.isShowing()) {
			return;
		}
		dialog.dismiss();
	}

	private Dialog showProgress(final Activity activity, String msg) {
		if (! activity.isFinishing()) {
			// During construction this.dialog is still null, so this branch builds a new
			// cancelable dialog; the relabel branch applies only to an existing one.
			if (this.dialog == null) {
				this.dialog = DialogHelper.getInstance.createCancelableHttpingDialog(activity, msg, false);
			} else if (!TextUtils.isEmpty(msg)) {
				((TextView) this.dialog.findViewById(R.id.simple_dialog_context)).setText(msg);
			}
		} else {
			this.dialog = null;
		}
		return this.dialog;
	}

	public static interface RequestCallback {
		void onResult(OperateReportParam request, ReportDetailResults data);
	}

}
