/*
 * Fetches the text at a request's URL on an AsyncTask background thread, then on the UI thread
 * passes it with the request's tag to the request's context object as a ResultCallback and
 * dismisses the request's dialog. The constructor copies the TaskRequest's fields, and fetchResult
 * reads them again from the first request given to execute.
 */
package cn.com.lanrerex.patient.api;

import android.app.Dialog;
import android.os.AsyncTask;

/**
 * 发起网络请求任务类
 * 
 */
public class HttpTask extends AsyncTask<TaskRequest, Void, String> {

	String url, tag;
	Object callback, params;
	int type;
	TaskRequest request;
	Dialog progressDialog;

	@Override
	protected String doInBackground(TaskRequest... requests) {
		return fetchResult(requests);
	}

	public HttpTask(TaskRequest request) {
		this.request = request;
		callback = request.getContext();
		progressDialog = request.getDialog();
		params = request.getParams();
		type = request.getType();
		tag = request.getTag();
		url = request.getUrl();
	}

	/**
	 * 通过类型参数获取数据
	 * 
	 * @param requests
	 * @return
	 */
	protected String fetchResult(TaskRequest... requests) {
		// Only the first request is used; TaskLauncher passes the same object given to the
		// constructor, so these reassignments leave the fields unchanged.
		TaskRequest request = requests[0];
		url = request.getUrl();
		type = request.getType();
		callback = request.getContext();
		params = request.getParams();
		String json = null;
		// Any type other than DEFAULT_TYPE (0) skips the fetch, so the callback receives null.
		if (type == TaskRequest.DEFAULT_TYPE) {
			json = NetworkClient.getUrlText(url);
		}
		return json;
	}

	@Override
	protected void onPostExecute(String result) {
		deliverResult(result);
		super.onPostExecute(result);
	}

	/**
	 * 回调方法
	 * 
	 * @param json
	 */
	protected void deliverResult(String json) {
		if (callback != null) {
			// A non-null context that is not a ResultCallback throws ClassCastException here; a
			// null context skips both the callback and the dialog dismissal.
			ResultCallback resultCallback = (ResultCallback) callback;
			resultCallback.onResult(json, tag);
			dismissDialog();
		}
	}

	/**
	 * 取消对话框显示
	 */
	void dismissDialog() {
		if (null != progressDialog && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
