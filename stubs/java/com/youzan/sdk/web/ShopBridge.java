// Stand-in for the Youzan shop web SDK, which no registry serves. Joins a shop page to the app: sets
// the page's clients and takes the page's events through the JavaScript object "YouzanNativeBridge"
// (postEvent(event, data), events as in BridgeEvents). A page asking for the user gets the held one,
// or the app's LoginEvent runs when none is held.
package com.youzan.sdk.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.youzan.sdk.Logger;
import com.youzan.sdk.UserInfo2;
import com.youzan.sdk.bridge.BridgeEvents;
import com.youzan.sdk.http.HttpConnection;
import com.youzan.sdk.login.UserHolder;

import java.util.ArrayList;
import java.util.List;

public final class ShopBridge {
    public static final String JS_OBJECT = "YouzanNativeBridge";

    private final Activity activity;
    private final WebView webView;
    private final List<LoginEvent> loginEvents = new ArrayList<LoginEvent>();

    private ShopBridge(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    public static Builder build(Activity activity, WebView webView) {
        return new Builder(new ShopBridge(activity, webView));
    }

    public ShopBridge addLoginEvent(LoginEvent event) {
        loginEvents.add(event);
        return this;
    }

    /** Goes one page back; false when the page has no history. */
    public boolean pageGoBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    void onPageEvent(String event) {
        if (BridgeEvents.EVENT_GET_USER_INFO.equals(event)) {
            UserInfo2 user = UserHolder.getInstance().getUser();
            if (user != null) {
                HttpConnection.passUserInfoToJs(webView, user);
                return;
            }
            LoginCallback callback = new LoginCallback() {
                @Override
                public void onUserReady(UserInfo2 user) {
                    HttpConnection.passUserInfoToJs(webView, user);
                }
            };
            for (LoginEvent loginEvent : loginEvents) {
                loginEvent.onLogin(callback);
            }
        } else if (BridgeEvents.EVENT_WEB_READY.equals(event)) {
            UserInfo2 user = UserHolder.getInstance().getUser();
            if (user != null) {
                HttpConnection.passUserInfoToJs(webView, user);
            }
        } else {
            Logger.debug("page event without handler: " + event);
        }
    }

    final class PageEvents {
        @JavascriptInterface
        public void postEvent(final String event, String data) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onPageEvent(event);
                }
            });
        }
    }

    public static final class Builder {
        private final ShopBridge bridge;

        Builder(ShopBridge bridge) {
            this.bridge = bridge;
        }

        public Builder setWebViewClient(WebViewClient client) {
            bridge.webView.setWebViewClient(client);
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient client) {
            bridge.webView.setWebChromeClient(client);
            return this;
        }

        public ShopBridge create() {
            bridge.webView.addJavascriptInterface(bridge.new PageEvents(), JS_OBJECT);
            return bridge;
        }
    }
}
