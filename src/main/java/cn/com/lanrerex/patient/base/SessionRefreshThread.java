/*
 * Background thread, started from BaseActivity.onRestart, whose run calls
 * SoapRequestBuilder.getGuid off the main thread.
 */
package cn.com.lanrerex.patient.base;

import cn.com.lanrerex.patient.api.SoapRequestBuilder;

class SessionRefreshThread extends Thread {

	final BaseActivity activity;

	SessionRefreshThread(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SoapRequestBuilder.getGuid();
	}
}
