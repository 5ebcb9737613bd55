/*
 * Drives the IndexActivity loading indicator and error page around WebView loads. A page start
 * shows the indicator, and each finish schedules HideIndexProgressRunnable on the activity's
 * handler. A load error shows a toast and loads errorUrl. When host.url or errorUrl finishes
 * loading, a JavaScript call passes activity fields into the page.
 */
package cn.com.lanrerex.kkzx.zice;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class IndexWebViewClient extends WebViewClient {
    final IndexActivity host;

    IndexWebViewClient(IndexActivity host) {
        this.host = host;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (url.equals(this.host.url)) {
            this.host.webView.loadUrl("javascript:setContactInfo('" + host.hybh + "','" + this.host.sbbh + "','" + this.host.platform + "')");
        }

        // Example: if host.url fails, onReceivedError loads errorUrl; when that page finishes,
        // setReloadUrl is called with host.url.
        if (url.equals(this.host.errorUrl)) {
            this.host.webView.loadUrl("javascript:setReloadUrl('" + this.host.url + "')");
        }

        this.host.handler.postDelayed(new HideIndexProgressRunnable(this), 500L);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        this.host.showToast("网络不给力!");
        this.host.webView.loadUrl(this.host.errorUrl);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        this.host.setHttpingVisible(View.VISIBLE);
    }

}
