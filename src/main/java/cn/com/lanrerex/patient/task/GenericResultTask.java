/*
 * Base for tasks whose reply is a WSResult. Subclasses supply doRequest, which runs on the
 * background thread, and then get either onSuccess or onError on the UI thread.
 */
package cn.com.lanrerex.patient.task;

import android.os.AsyncTask;

import cn.com.lanrerex.patient.entity.WSResult;

/**
 * 泛型化的返回值WSResult任务
 */
public abstract class GenericResultTask<T> extends AsyncTask<Void, Integer, WSResult<T>> {

	/** 开启后台线程 */
	@Override
	protected WSResult<T> doInBackground(Void... params) {
		return runTask(params);
	}

	/** 完成 */
	@Override
	protected void onPostExecute(WSResult<T> result) {
		handleResult(result);
	}

	protected void handleResult(WSResult<T> result) {
		super.onPostExecute(result);
		// A null reply becomes code -1 with a network message. A status code such as 3 reaches
		// onError as 3 with the server message. Only 0 means success.
		if (result == null) {
			onError(-1, "当前网络不给力，请检查网络设置");

		} else if (result.status.code != 0) {
			onError(result.status.code, result.status.message);

		} else {
			// 正常
			onSuccess(result);
		}
	}

	protected WSResult<T> runTask(Void... params) {
		return doRequest();
	}

	public void start() {
		super.execute();
	}

	protected abstract WSResult<T> doRequest();

	protected abstract void onSuccess(WSResult<T> result);

	protected abstract void onError(int code, String message);
}
