/*
 * Watches page loads in the owning fragment's web view: it blocks tel: and mailto: links, hides
 * the title bar on the home URL and shows it elsewhere, and drives a tip view for errors and
 * timeouts. onPageStarted cancels any pending TimeoutRunnable and posts a new one on the owner's
 * handler, and onReceivedError and onPageFinished cancel it again. The loadFailed flag links the
 * callbacks: an error sets it, so the onPageFinished that follows leaves the error tip showing,
 * and the next page start clears it.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.lanrerex.patient.common.DebugLog;

class HomeWebViewClient extends WebViewClient {
    private Runnable timeoutRunnable;
    private boolean loadFailed;
    final OrganizationHomeFragment owner;
    private final View view;

    HomeWebViewClient(OrganizationHomeFragment fragment, View view) {
        this.owner = fragment;
        this.view = view;
        this.timeoutRunnable = new TimeoutRunnable(this, view);
    }

    @Override
    @SuppressLint({"DefaultLocale"})
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        DebugLog.printLong("lastURL----->" + this.owner.webView.getUrl());
        String currentURL = url;
        DebugLog.printLong("currentURL-------->" + currentURL);
        // If the base class already claims the URL, or the URL is empty, that answer is returned
        // unchanged.
        boolean result = super.shouldOverrideUrlLoading(webView, url);
        if (result || TextUtils.isEmpty(url)) {
            return result;
        }
        // The scheme test is case-insensitive, so "TEL:123" is blocked as well. Returning true
        // stops the web view from loading the link.
        if (url.toLowerCase().startsWith("tel:")) {
            DebugLog.printLong("禁止打电话");
            return true;
        } else if (!url.toLowerCase().startsWith("mailto:")) {
            return result;
        } else {
            DebugLog.printLong("禁止发邮件");
            return true;
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        if (this.owner.listener != null) {
            if (this.owner.isHomeUrl(url)) {
                this.owner.listener.setTitleBarVisibility(View.GONE);
            } else {
                this.owner.listener.setTitleBarVisibility(View.VISIBLE);
            }
        }
        // Cancelling first keeps a single timer per load. Without it, a timer left over from an
        // earlier page could show the timeout tip over a new page.
        this.owner.handler.removeCallbacks(this.timeoutRunnable);
        this.loadFailed = false;
        this.owner.setTipVisibility(this.view, View.GONE);
        // 20 秒内未加载完成则提示超时
        this.owner.handler.postDelayed(this.timeoutRunnable, this.owner.timeoutMillis);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        // Cancelling here keeps the timeout text from later replacing the error description.
        this.owner.handler.removeCallbacks(this.timeoutRunnable);
        this.loadFailed = true;
        this.owner.setTipVisibility(this.view, View.VISIBLE);
        this.owner.setTipText(this.view, description);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        this.owner.handler.removeCallbacks(this.timeoutRunnable);
        // onPageFinished still arrives after an error, so the flag is what keeps the error tip
        // visible.
        if (!this.loadFailed) {
            this.owner.setTipVisibility(this.view, View.GONE);
        }
        if (this.owner.listener != null) {
            // If history can go back, onLoadFinished is reported; on the first page in history,
            // onHideLoading is reported instead.
            if (this.owner.webView.canGoBack()) {
                this.owner.listener.onLoadFinished();
            } else {
                this.owner.listener.onHideLoading();
            }
        }
    }
}
