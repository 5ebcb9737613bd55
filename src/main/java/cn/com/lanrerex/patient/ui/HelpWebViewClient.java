/*
 * WebView client that logs each link the page tries to open and loads it in the same WebView. It
 * returns true to mark the navigation as handled. Load errors go to the default handling.
 */
package cn.com.lanrerex.patient.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.lanrerex.patient.common.DebugLog;

/*
 * WebViewClient处理程序
 */
class HelpWebViewClient extends WebViewClient {

	final HelpWebActivity activity;

	HelpWebViewClient(HelpWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		DebugLog.printLong("加载新URL： " + url);
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, final String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
}
