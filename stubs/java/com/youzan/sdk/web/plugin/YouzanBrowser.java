// Stand-in for the Youzan shop web SDK, which no registry serves. The WebView that shows the shop
// pages: JavaScript on, and the SDK's user agent added to the WebView's own.
package com.youzan.sdk.web.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.youzan.sdk.SdkConfig;

public class YouzanBrowser extends WebView {

    public YouzanBrowser(Context context) {
        super(context);
        configure();
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        configure();
    }

    public YouzanBrowser(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        configure();
    }

    private void configure() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        String ua = SdkConfig.getUserAgent();
        if (ua.length() > 0) {
            settings.setUserAgentString(settings.getUserAgentString() + " " + ua);
        }
    }
}
