/*
 * Runs a BackgroundTask off the UI thread and reports to a TaskCallback. onStart fires in the
 * constructor, before execute, and onFinish fires only when isValid accepts the result.
 */
package cn.com.lanrerex.patient.task;

import android.os.AsyncTask;

import cn.com.lanrerex.patient.callback.BackgroundTask;
import cn.com.lanrerex.patient.callback.TaskCallback;

public class CallbackTask<Param, Result> extends AsyncTask<Param, Void, Result> {
	private TaskCallback<Result> startListener;
	private BackgroundTask<Param, Result> worker;

	public CallbackTask(TaskCallback<Result> startListener, BackgroundTask<Param, Result> worker) {
		this.startListener = startListener;
		this.worker = worker;
		if (startListener != null) {
			startListener.onStart();
		}
	}

	@Override
	protected Result doInBackground(Param... params) {
		// With no worker the result is null, and that null still goes to isValid.
		return worker == null ? null : worker.run(params);
	}

	@Override
	protected void onPostExecute(Result result) {
		if (startListener != null && startListener.isValid(result)) {
			if (startListener != null) {
				startListener.onFinish(result);
			}
		}
	}
}
