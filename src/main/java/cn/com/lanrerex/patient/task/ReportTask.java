/*
 * Requests one report from the server and passes the StatusJson reply to ReportCallback. The
 * report is identified by device code, consult code, consult type and report type. On the worker
 * thread, buildRequestJson packs these four fields into a JSON string, which is what queryReport
 * receives. A supplied dialog is shown at construction, or showProgress creates one, and
 * deliverResult dismisses it before calling back.
 */
package cn.com.lanrerex.patient.task;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.TextView;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.dialog.DialogHelper;
import cn.com.lanrerex.patient.entity.StatusJson;
import cn.com.lanrerex.patient.enumclass.TJBG_FXLBType;

import com.lanrerex.kkol.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportTask extends AsyncTask<Void, Void, StatusJson> {

	private Activity activity;
	private Dialog dialog;
	private String deviceCode;
	private String consultCode;
	private String consultType;
	private TJBG_FXLBType reportType;
	private ReportCallback callback;

	public ReportTask(Activity activity, String deviceCode, String consultCode, String consultType, TJBG_FXLBType reportType, Dialog dialog, ReportCallback callback) {
		this.deviceCode = deviceCode;
		this.consultCode = consultCode;
		this.consultType = consultType;
		this.reportType = reportType;
		this.activity = activity;
		this.callback = callback;
		this.dialog = dialog;

		// The given dialog is shown only if it is hidden and the activity exists and is not
		// finishing.
		if (this.dialog != null && !this.dialog.isShowing() && activity != null && !activity.isFinishing()) {
			this.dialog.show();
		}
	}

	public ReportTask(Activity activity, String deviceCode, String consultCode, String consultType, TJBG_FXLBType reportType, int msg, boolean showDialog, ReportCallback callback) {
		this.deviceCode = deviceCode;
		this.consultCode = consultCode;
		this.consultType = consultType;
		this.reportType = reportType;
		this.activity = activity;
		this.callback = callback;
		// msg is resolved as a string resource id; when showDialog is false the dialog stays null.
		this.dialog = showDialog ? showProgress(activity, activity.getString(msg)) : null;
	}

	public ReportTask(Activity activity, String deviceCode, String consultCode, String consultType, TJBG_FXLBType reportType, String msg, boolean showDialog, ReportCallback callback) {
		this.deviceCode = deviceCode;
		this.consultCode = consultCode;
		this.consultType = consultType;
		this.reportType = reportType;
		this.activity = activity;
		this.callback = callback;
		this.dialog = showDialog ? showProgress(activity, msg) : null;
	}


	@Override
	protected StatusJson doInBackground(Void... params) {
		return fetch(params);
	}

	protected StatusJson fetch(Void... params) {
		// The JSON is derived from the fields each time fetch runs, on the worker thread rather
		// than in the constructor.
		String jsonParams = buildRequestJson(deviceCode, consultCode, consultType, reportType);
		return ApiClient.getInstance().queryReport(jsonParams);
	}

	@Override
	protected void onPostExecute(StatusJson data) {
		deliverResult(data);
	}

	protected void deliverResult(StatusJson data) {
		super.onPostExecute(data);

		dismissDialog(dialog);
		if (callback != null) {
			// The callback runs even for a null reply, so it has to handle failure itself.
			callback.onResult(data);
		}
	}

	private void dismissDialog(final Dialog dialog) {
		// Dismissal is skipped when the activity is gone or finishing, or when the dialog is
		// absent or hidden.
		if (activity == null || activity.isFinishing() || dialog == null || !dialog.isShowing()) {
			return;
		}
		dialog.dismiss();
	}

	private Dialog showProgress(final Activity activity, String msg) {
		if (! activity.isFinishing()) {
			if (this.dialog == null) {
				// During construction this.dialog is still null, so a new cancelable dialog is
				// built here.
				this.dialog = DialogHelper.getInstance.createCancelableHttpingDialog(activity, msg, false);
			} else if (!TextUtils.isEmpty(msg)) {
				((TextView) this.dialog.findViewById(R.id.simple_dialog_context)).setText(msg);
			}
		} else {
			this.dialog = null;
		}
		return this.dialog;
	}

	/**
	 * Each null input becomes an empty string, so all four keys are present. For example,
	 * deviceCode "A1" with every other argument null gives SBBH "A1" and empty strings for ZXBH,
	 * ZXLB and FXLB. reportType contributes its value() code.
	 */
	public static String buildRequestJson(String deviceCode, String consultCode, String consultType, TJBG_FXLBType reportType) {
		String jsonParams = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject();

			jsonObject.put("SBBH", deviceCode == null ? "" : deviceCode);
			jsonObject.put("ZXBH", consultCode == null ? "" : consultCode);
			jsonObject.put("ZXLB", consultType == null ? "" : consultType);
			jsonObject.put("FXLB", reportType == null ? "" : reportType.value());

			jsonParams = jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonParams;
	}

	public static interface ReportCallback {
		void onResult(StatusJson data);
	}

}
