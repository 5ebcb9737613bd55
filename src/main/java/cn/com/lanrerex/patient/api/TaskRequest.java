/*
 * Holds the inputs for one HttpTask: callback target, URL, params, type, progress dialog and tag,
 * set by the constructor and changeable through setters before launch.
 */
package cn.com.lanrerex.patient.api;

import android.app.Activity;
import android.app.Dialog;

import java.util.HashMap;

/**
 * AsyncTask的参数请求封装类
 * 
 */
public class TaskRequest {
	/**
	 * Typed Object so any caller can be stored; HttpTask casts it to ResultCallback when it is
	 * non-null.
	 */
	private Object context;
	private String url;
	private Object params;
	private int type;
	private Dialog dialog;
	private String tag;
	/**
	 * The only type value for which HttpTask fetches the URL; any other gives a null result.
	 */
	public static final int DEFAULT_TYPE = 0;

	public TaskRequest(Object context, String url, Object params, int type, Dialog dialog, String tag) {
		this.context = context;
		this.url = url;
		this.params = params;
		this.type = type;
		this.dialog = dialog;
		this.tag = tag;
	}

	public Object getContext() {
		return context;
	}

	/**
	 * The setters for context and params accept narrower types (Activity, HashMap) than their
	 * getters return.
	 */
	public void setContext(Activity context) {
		this.context = context;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Object getParams() {
		return params;
	}

	public void setParams(HashMap<String, Object> params) {
		this.params = params;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Dialog getDialog() {
		return dialog;
	}

	public void setDialog(Dialog dialog) {
		this.dialog = dialog;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}
}
