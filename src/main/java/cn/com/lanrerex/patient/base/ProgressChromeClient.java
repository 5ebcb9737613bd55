/*
 * Chrome client for a WebPage's ProgressWebView that keeps the default title handling.
 */
package cn.com.lanrerex.patient.base;

import android.webkit.WebView;

import cn.com.lanrerex.patient.widget.ProgressWebView;

class ProgressChromeClient extends ProgressWebView.ChromeClient {
    final WebPage page;

    ProgressChromeClient(WebPage webPage,ProgressWebView webView) {
        // The superclass is an inner class of ProgressWebView, so its constructor is bound to this
        // web view instance.
        webView.super();
        this.page = webPage;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
