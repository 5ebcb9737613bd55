/*
 * Fetches one address on a background thread and hands the response, tagged with the caller's key,
 * to a TaskListener on the main thread. Arguments given to execute() are never read.
 */
package cn.com.lanrerex.patient.api;

import android.os.AsyncTask;

import cn.com.lanrerex.patient.listener.TaskListener;

/**
 * 在后台取一个地址（method 为 "POST" 时以空表单提交，否则 GET），完成后把应答交给 TaskListener。
 */
class LoadTask extends AsyncTask<String, Void, String> {
	private final TaskListener handler;
	private final String url;
	private final String key;
	private final String method;

	LoadTask(ApiClient2 client, TaskListener handler, String url, String key, String method) {
		this.handler = handler;
		this.url = url;
		this.key = key;
		this.method = method;
	}

	@Override
	protected String doInBackground(String... params) {
		// The check ignores case, so "post" also posts; a null method or any other value falls
		// through to a GET.
		if ("POST".equalsIgnoreCase(method)) {
			return NetworkClient.postForm(url, new java.util.ArrayList<org.apache.http.NameValuePair>());
		}
		return NetworkClient.fetchStaticString(url);
	}

	@Override
	protected void onPostExecute(String result) {
		if (handler != null) {
			handler.onTaskComplete(key, result);
		}
	}
}
