/*
 * Web view client that drives a WebPage's error panel. When a page starts loading, the panel under
 * the given root view is hidden. When loading fails, the error description is written into the
 * panel and the panel is shown. The root view is kept so the page's helpers can find the panel
 * inside it.
 */
package cn.com.lanrerex.patient.base;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageWebViewClient extends WebViewClient {
    private final View rootView;
    final WebPage page;

    PageWebViewClient(WebPage webPage,View rootView) {
        super();
        this.page = webPage;
        this.rootView = rootView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        page.setCartoonVisibility(rootView,View.GONE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // The message is set before the panel is shown, so it appears already filled in.
        page.showErrorMessage(rootView, description);
        page.setCartoonVisibility(rootView, View.VISIBLE);
    }
}
