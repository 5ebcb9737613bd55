/*
 * Loads a patient's checkup list for a date range and type, showing any cached copy first and then
 * the network result. A progress dialog is shown at construction. query runs on a worker thread
 * and reads the cache under a key built from the same request fields. On a hit it posts the cached
 * list through CacheUpdateRunnable to notifyResult on the UI thread. The network reply then
 * reaches deliverResult, which stores any non-null list under that key and calls notifyResult
 * again, so the callback can fire twice: once with cached data and once with the fresh, possibly
 * null, result.
 */
package cn.com.lanrerex.patient.task;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.base.util.AdCache;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.dialog.DialogHelper;
import cn.com.lanrerex.patient.entity.ListResult;
import cn.com.lanrerex.patient.enumclass.PZJDType;
import cn.com.lanrerex.patient.util.ServerUrls;

import com.lanrerex.kkol.R;

public class CheckupTask extends AsyncTask<Void, Void, ListResult> {

	private Activity activity;
	private Dialog dialog;
	private PZJDType checkupType;
	private String patientId;
	private String dateFrom;
	private String dateTo;
	private CheckupCallback callback;
	private AdCache cache;
	private String cacheKey;

	public CheckupTask(Activity activity, String patientId, String dateFrom, String dateTo, PZJDType checkupType, Dialog dialog, CheckupCallback callback) {
		this.activity = activity;
		this.patientId = patientId;
		this.dateFrom = dateFrom;
		this.dateTo = dateTo;
		this.checkupType = checkupType;
		this.callback = callback;
		this.dialog = dialog;
		// The supplied dialog is shown only when it is not already up and the activity exists and
		// is not finishing, so no dialog is shown over a closing screen.
		if (this.dialog != null && !this.dialog.isShowing() && activity != null && !activity.isFinishing()) {
			this.dialog.show();
		}

		cache = AdCache.getInstance(activity);
	}

	public CheckupTask(Activity activity, String patientId, String dateFrom, String dateTo, PZJDType checkupType, int msg, boolean showDialog, CheckupCallback callback) {
		this.activity = activity;
		this.patientId = patientId;
		this.dateFrom = dateFrom;
		this.dateTo = dateTo;
		this.checkupType = checkupType;
		this.callback = callback;
		// activity.getString(msg) resolves msg as a string resource id. When showDialog is false
		// no dialog is created, and later dismissal is skipped.
		this.dialog = showDialog ? showProgress(activity, activity.getString(msg)) : null;

		cache = AdCache.getInstance(activity);
	}

	public CheckupTask(Activity activity, String patientId, String dateFrom, String dateTo, PZJDType checkupType, String msg, boolean showDialog, CheckupCallback callback) {
		this.activity = activity;
		this.patientId = patientId;
		this.dateFrom = dateFrom;
		this.dateTo = dateTo;
		this.checkupType = checkupType;
		this.callback = callback;
		this.dialog = showDialog ? showProgress(activity, msg) : null;

		cache = AdCache.getInstance(activity);
	}


	@Override
	protected ListResult doInBackground(Void... params) {
		return query(params);
	}

	protected ListResult query(Void... params) {
		// cacheKey is set here on the worker thread and read again in deliverResult, so the entry
		// written later uses the same key as this lookup.
		cacheKey = ServerUrls.buildImageReportUrl(patientId, dateFrom, dateTo, checkupType);
		ListResult data = (ListResult) cache.getCached(cacheKey);
		if (data != null) {
			// A cache hit is delivered at once on the UI thread, but the network request below
			// still runs, so callers see a second result.
			activity.runOnUiThread(new CacheUpdateRunnable(this, data));
		}
		return ApiClient.getInstance().queryCheckupList(patientId, dateFrom, dateTo, checkupType);
	}

	@Override
	protected void onPostExecute(ListResult data) {
		deliverResult(data);
	}

	protected void deliverResult(ListResult data) {
		super.onPostExecute(data);

		// Only a non-null reply replaces the cache entry, so a failed request leaves the
		// previously cached list in place.
		if (data != null ) {
			cache.put(cacheKey, data);
		}

		notifyResult(data);
	}

	/**
	 * Shared by the cache path and the final delivery. The first call dismisses the dialog, so a
	 * later call finds it hidden and skips dismissal.
	 */
	final void notifyResult(ListResult data) {
		dismissDialog(dialog);
		if (callback != null) {
			callback.onResult(data, checkupType);
		}
	}

	private void dismissDialog(final Dialog dialog) {
		// Skips dismissal when there is no dialog, the dialog is already hidden, or the activity
		// is gone or finishing.
		if (activity == null || activity.isFinishing() || dialog == null || !dialog.isShowing()) {
			return;
		}
		dialog.dismiss();
	}

	private Dialog showProgress(final Activity activity, String msg) {
		if (! activity.isFinishing()) {
			// During construction this.dialog is still null here, so a new cancelable dialog is
			// built; the relabel branch applies only to an existing dialog.
			if (this.dialog == null) {
				this.dialog = DialogHelper.getInstance.createCancelableHttpingDialog(activity, msg, false);
			} else if (!TextUtils.isEmpty(msg)) {
				((TextView) this.dialog.findViewById(R.id.simple_dialog_context)).setText(msg);
			}
		} else {
			// A finishing activity gets no dialog, leaving it null so that dismissal is skipped
			// later.
			this.dialog = null;
		}
		return this.dialog;
	}

	public static interface CheckupCallback {
		void onResult(ListResult data, PZJDType checkupType);
	}

}
