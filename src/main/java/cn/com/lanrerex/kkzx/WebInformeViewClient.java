/*
 * Web view client that keeps link navigation inside the same web view and shows the progress bar
 * on each new load. It logs load errors and finishes the activity on the error code checked below.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import cn.com.lanrerex.patient.common.DebugLog;

class WebInformeViewClient extends WebViewClient {
    private final ProgressBar progressBar;

    final ShowWebInformeActivity activity;

    WebInformeViewClient(ShowWebInformeActivity activity, ProgressBar bar) {
        super();
        this.activity = activity;
        progressBar = bar;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        DebugLog.printLong("WebView加载新URL：=" + url);
        // Loads the URL here and returns true, so the URL is not handed on for other handling.
        view.loadUrl(url);
        progressBar.setVisibility(View.VISIBLE);
        return true;
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        DebugLog.printLong("WebView加载失败：errorCode=" + errorCode + ",Desc=" + description);

        // -2: host lookup failed, close the page
        if (-2 == errorCode) {
            activity.finish();
        }
    }
}
