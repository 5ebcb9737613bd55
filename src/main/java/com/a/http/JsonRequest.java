/*
 * Sends GET or POST requests through the HttpRequest base class and turns the JSON reply into an
 * object of a given class with Gson. JsonRequestBuilder collects the redirect, encryption,
 * timeout, base URL, key, charset and debug settings, which the constructor copies into the base
 * class. Each getRequest or postRequest call runs a RequestTask. The task builds the parameter
 * string on a worker thread, calls doGet or doPost, and parses the reply. It then reports success
 * or failure to the callback on the UI thread unless the callback was cancelled.
 */
package com.a.http;

import android.os.AsyncTask;

import com.common.lib.data.JsonParser;
import com.common.lib.log.LogUtil;
import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JsonRequest extends HttpRequest{
	protected JsonRequest(JsonRequestBuilder builder) {
		setFollowRedirects(builder.followRedirects);
		setEncrypt(builder.encrypt);
		setTimeout(builder.timeoutMillis);
		
		setBaseUrl(builder.url);
		setKey(builder.key);
		setCharset(builder.getCharset());
		setDebug(builder.debug);
	}
	public <T>void getRequest(String url, HashMap<String, String> params, AbstractCancelableTask<T> callback, Class<T> type) {
		// The Boolean passed to execute selects POST when true, and runRequest reads it from
		// isPost[0].
		new RequestTask<T>(url, params , callback, type).execute(new Boolean[]{false});
	}
	
	public <T>void postRequest(String url, HashMap<String, String> params, AbstractCancelableTask<T> callback, Class<T> type) {
		new RequestTask<T>(url, params , callback, type).execute(new Boolean[]{true});
	}
	
	class RequestTask<T>
			extends AsyncTask< Boolean, Integer, T> implements JsonParser<T> {
		String url = "";
	    HashMap<String, String> params;
		AbstractCancelableTask<T> callback;
		Class<T> type;

		public RequestTask(String url, HashMap<String, String> params, AbstractCancelableTask<T> callback, Class<T> type) {
			this.url = url;
			this.params = params;
			this.callback = callback;
			this.type = type;
		}
		@Override
		 protected T doInBackground(Boolean... params) {
			return runRequest(params);
		}
		/**
		 * Params {q="a b", p=null} give "q=a+b&p=", in HashMap iteration order rather than
		 * insertion order. Values are URL-encoded with the configured charset, but keys are not.
		 * Any exception, such as an encoding or network failure, makes the result null.
		 */
		protected T runRequest(Boolean... isPost) {
			T t = null;
			String response = "";
			try {
				boolean post = false;
				if(isPost!=null && isPost.length>0){
					post = isPost[0];
				}
				
				String cond = "";
				if (params!=null && params.size()>0) {
					for(Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();it.hasNext();){
						Map.Entry<String, String> entry = it.next();
						cond += (cond.length()>0?"&":"") + entry.getKey() + "=" + (entry.getValue()==null?"":URLEncoder.encode(entry.getValue(), getCharset()));
					}
				}
				if (LogUtil.isEnabled()) {
					info("条件：" + cond);
				}
				if (post) {
					response = doPost(url, cond, callback);
				}else {
					response = doGet(url, cond , callback);
				}
				// Cancellation is checked after the request and again after parsing, so a
				// cancelled callback yields null and onPostExecute stays silent.
				if (callback.isCancelled()) {
					return null;
				}
				// A null or empty reply skips parsing and leaves the result null.
				if (callback != null && response != null && response.length() > 0) {
					t = parse(response, type);
				}
				if (callback.isCancelled()) {
					return null;
				}
			} catch (Exception e) {
				t = null;
				e.printStackTrace();
			}
			return t;
			
		}
		@Override
		protected void onProgressUpdate(Integer... values) {
			handleProgress(values);
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (this.callback!=null && !this.callback.isCancelled()) {
				callback.onStart();
			}
			
		}
		protected void handleProgress(Integer ... progress) {
			super.onProgressUpdate(progress);
		}
		/**
		 * A null result, whatever its cause, is reported as onFailure(null). A cancelled callback
		 * receives neither call.
		 */
		@Override
		protected void onPostExecute(T result) {
			super.onPostExecute(result);
			info("onPostExecute");
			if (this.callback!=null && !this.callback.isCancelled()) {
				if (result != null) {
					callback.onSuccess(result);
				} else {
					callback.onFailure(null);
				}
			}
		}

		/**
		 * A new Gson is made for each call, and malformed JSON is caught and becomes null.
		 */
		@Override
		public T parse(String json, Class<T> type) {
			Gson gson = new Gson();
			T var = null;
			try {
				var = gson.fromJson(json, type);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return var;
		}
		
	}
	public static class JsonRequestBuilder {
		private boolean followRedirects = false;
		private boolean encrypt = false;
		private int timeoutMillis = 3000;
		private String url="";
		private String key="";
		private String charset="utf-8";
		private boolean debug = false;
		
		public JsonRequestBuilder(String url) {
			this.url = url;
		}
		
		public JsonRequestBuilder setFollowRedirects(boolean followRedirects) {
			this.followRedirects = followRedirects;
			return this;
		}
		
		public JsonRequestBuilder setEncrypt(boolean encrypt) {
			this.encrypt = encrypt;
			return this;
		}
		
		public JsonRequestBuilder setTimeoutMillis(int timeoutMillis) {
			this.timeoutMillis = timeoutMillis;
			return this;
		}
		public JsonRequestBuilder setUrl(String url) {
			this.url = url;
			return this;
		}
		public JsonRequestBuilder setKey(String key) {
			this.key = key;
			return this;
		}
		
		public JsonRequest build() {
			return new JsonRequest(this);
		}
		
		public JsonRequestBuilder enableDebug() {
			debug = true;
			return this;
		}
		public JsonRequestBuilder disableDebug() {
			debug = false;
			return this;
		}
		/**
		 * A null or empty charset falls back to "utf-8".
		 */
		public String getCharset() {
			return charset==null || charset.length()==0 ? "utf-8":charset ;
		}
		public JsonRequestBuilder setCharset(String charset) {
			this.charset = charset;
			return this;
		}
	}
}
