/*
 * Base for tasks whose reply is a ReturnResult. Subclasses supply doRequest for the background
 * thread and receive onSuccess or onError on the UI thread.
 */
package cn.com.lanrerex.patient.task;

import android.os.AsyncTask;

import cn.com.lanrerex.patient.reflect.ReturnResult;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 返回值ReturnResult任务
 */
public abstract class ReturnResultTask extends AsyncTask<Void, Integer, ReturnResult> {

	/** 开启后台线程 */
	@Override
	protected ReturnResult doInBackground(Void... params) {
		return runTask(params);
	}

	/** 完成 */
	@Override
	protected void onPostExecute(ReturnResult result) {
		handleResult(result);
	}

	protected void handleResult(ReturnResult result) {
		super.onPostExecute(result);
		// A null reply becomes code -1 with a network message. A nonzero ReturnSuccess, for
		// example 2, is passed on as the error code together with ReturnMsg.
		if (result == null) {
			onError(-1, "当前网络不给力，请检查网络设置");

		} else if (result.ReturnSuccess != 0) {
			onError(result.ReturnSuccess, result.ReturnMsg);

		} else {
			// 正常
			onSuccess(result);
		}
	}

	protected ReturnResult runTask(Void... params) {
		return doRequest();
	}

	public void start() {
		super.execute();
	}

	/** 获取ReturnResult.ResultList中的第一条记录 */
	protected JSONObject getFirstObject(ReturnResult result) {
		JSONObject firstAdv;
		// Any failure, such as a null or non-array ResultList or an empty array, yields an empty
		// JSONObject instead of an exception.
		try {
			firstAdv = ((JSONArray) result.ResultList).getJSONObject(0);
		} catch (Exception e) {
			firstAdv = new JSONObject();
		}
		return firstAdv;
	}

	protected abstract ReturnResult doRequest();

	protected abstract void onSuccess(ReturnResult result);

	protected abstract void onError(int code, String message);
}
