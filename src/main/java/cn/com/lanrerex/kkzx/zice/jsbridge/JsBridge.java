/*
 * Contract for passing a TestResult into a WebView; setWebView returns the bridge so calls can be
 * chained.
 */
package cn.com.lanrerex.kkzx.zice.jsbridge;

import android.webkit.WebView;

import cn.com.lanrerex.kkzx.zice.model.TestResult;

public interface JsBridge {

	JsBridge setWebView(WebView webView);

	void sendResult(TestResult result);
}
