/*
 * Runs a report query off the main thread through ApiClient2.queryReport, using the three values
 * given to the constructor. It then turns the JSON reply into a success or error callback on the
 * main thread.
 */
package cn.com.lanrerex.patient.api;

import android.os.AsyncTask;

import cn.com.lanrerex.patient.callback.StringResultHandler;

import org.json.JSONException;
import org.json.JSONObject;

class QueryTask extends AsyncTask<String, Void, String>{
	final ApiClient2 client;
	private final StringResultHandler callback;
	private final String param1;
	private final String param2;
	private final String param3;
	QueryTask(ApiClient2 apiClient2, StringResultHandler callback, String param1, String param2, String param3) {
		client=apiClient2;
		this.callback = callback;
		this.param1=param1;
		this.param2=param2;
		this.param3=param3;
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	@Override
	protected void onCancelled() {
		super.onCancelled();
		// Runs on the main thread when the query is cancelled, and only when a callback was given.
		if (callback != null) callback.onCancel();
	}
	@Override
	protected String doInBackground(String... params) {
		return queryInBackground(params);
	}

	/**
	 * The varargs passed to execute are ignored, so the query always uses the constructor's three
	 * values.
	 */
	protected String queryInBackground(String... params) {
		return client.queryReport(param1, param2, param3);
	}

	@Override
	protected void onPostExecute(String result) {
		deliverResult(result);
	}
	protected void deliverResult(String result) {
		super.onPostExecute(result);
		// With no callback the result is dropped. A null reply gives the network-check message. A
		// reply like {"success":true,"result":"x"} yields onSuccess("x"). Any other reply yields
		// onError with its error field, which is empty when that field is absent.
		if (callback != null) {
			if (result == null) {
				if (callback != null)
				callback.onError("请检查网络");
			} else {
				try {
					JSONObject obj = new JSONObject(result);
					if (obj.optBoolean("success")) {
						String data = obj.optString("result");
						callback.onSuccess(data);
					} else {
						String ex = obj.optString("error");
						callback.onError(ex);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// Appending an empty string turns a null exception message into the text
					// "null", so null is never passed.
					callback.onError(e.getMessage() + "");
				}
			}
		}
	}

}
