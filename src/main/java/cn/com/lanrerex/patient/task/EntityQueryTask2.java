/*
 * Fetches report image details for one OperateReportImageParam on a worker thread and hands the
 * request together with the reply to EntityCallback. A progress dialog is either supplied and
 * shown at construction, or created by showProgress. deliverResult dismisses it before calling
 * back. No activity reference is kept, so dismissal checks only the dialog itself.
 */
package cn.com.lanrerex.patient.task;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.TextView;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.dialog.DialogHelper;
import cn.com.lanrerex.patient.entity.OperateReportImageParam;
import cn.com.lanrerex.patient.entity.ReportImageDetailResults;

import com.lanrerex.kkol.R;

public class EntityQueryTask2 extends AsyncTask<Void, Void, ReportImageDetailResults> {

	private OperateReportImageParam request;
	private EntityCallback callback;
	private Dialog dialog;

	public EntityQueryTask2(Activity activity, OperateReportImageParam request, Dialog dialog, EntityCallback callback) {
		this.callback = callback;
		this.request = request;
		this.dialog = dialog;
		// A supplied dialog is shown only when it is hidden and the activity is present and not
		// finishing.
		if (this.dialog != null && !this.dialog.isShowing() && activity != null && !activity.isFinishing()) {
			this.dialog.show();
		}
	}

	public EntityQueryTask2(Activity activity, OperateReportImageParam request, int msg, boolean showDialog, EntityCallback callback) {
		this.callback = callback;
		this.request = request;
		// msg is a string resource id, resolved before the dialog is built; with showDialog false
		// the dialog stays null.
		this.dialog = showDialog ? showProgress(activity, activity.getString(msg)) : null;
	}

	public EntityQueryTask2(Activity activity, OperateReportImageParam request, String msg, boolean showDialog, EntityCallback callback) {
		this.callback = callback;
		this.request = request;
		this.dialog = showDialog ? showProgress(activity, msg) : null;
	}


	@Override
	protected ReportImageDetailResults doInBackground(Void... params) {
		return query(params);
	}

	protected ReportImageDetailResults query(Void... params) {
		// A null request skips the network call and yields a null result, which the callback
		// receives just like a failed query.
		return request == null ? null : ApiClient.getInstance().queryReportImageDetails(request);
	}

	@Override
	protected void onPostExecute(ReportImageDetailResults data) {
		deliverResult(data);
	}

	protected void deliverResult(ReportImageDetailResults data) {
		super.onPostExecute(data);

		dismissDialog(dialog);

		if (callback != null) {
			// The original request is passed back so a caller that issues several queries can
			// match each reply to its request.
			callback.onResult(request, data);
		}
	}

	private Dialog showProgress(final Activity activity, String msg) {
		if (! activity.isFinishing()) {
			if (this.dialog == null) {
				// this.dialog is still null during construction, so this branch builds a new
				// cancelable dialog rather than relabelling one.
				this.dialog = DialogHelper.getInstance.createCancelableHttpingDialog(activity, msg, false);
			} else if (!TextUtils.isEmpty(msg)) {
				((TextView) this.dialog.findViewById(R.id.simple_dialog_context)).setText(msg);
			}
		} else {
			this.dialog = null;
		}
		return this.dialog;
	}

	private void dismissDialog(final Dialog dialog) {
		// Returns early when no dialog was created or it is already hidden.
		if (dialog == null || !dialog.isShowing()) {
			return;
		}
		dialog.dismiss();
	}

	public static interface EntityCallback {
		void onResult(OperateReportImageParam request, ReportImageDetailResults data);
	}

}
