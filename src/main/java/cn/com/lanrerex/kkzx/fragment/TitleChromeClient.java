/*
 * Extends ProgressWebView's inner chrome client so each page title, once the base class has
 * handled it, is passed on to the owner's listener.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.webkit.WebView;

import cn.com.lanrerex.patient.widget.ProgressWebView;

class TitleChromeClient extends ProgressWebView.ProgressChromeClient {
    final OrganizationHomeFragment owner;

    TitleChromeClient(OrganizationHomeFragment fragment, ProgressWebView progressWebView) {
        // The parent is an inner class of ProgressWebView, so the qualified super call binds it to
        // the given view instance.
        progressWebView.super();
        this.owner = fragment;
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        if (this.owner.listener != null) {
            this.owner.listener.onPageTitle(title);
        }
    }
}
