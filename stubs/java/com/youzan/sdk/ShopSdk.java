// Stand-in for the Youzan shop web SDK, which no registry serves. The SDK entry: init with the app's
// user agent, tell the shop who the user is (a login sync that leaves the session cookie in the
// WebView), and log out.
package com.youzan.sdk;

import android.content.Context;
import android.webkit.WebView;

import com.youzan.sdk.http.ApiCallback;
import com.youzan.sdk.http.ApiError;
import com.youzan.sdk.http.HttpConnection;
import com.youzan.sdk.login.UserSession;

public final class ShopSdk {
    private static Context appContext;

    public static void init(Context context, String userAgent) {
        appContext = context.getApplicationContext();
        SdkConfig.setUserAgent(userAgent);
    }

    /** Syncs the user, then calls back. init must have run. */
    public static void registerUser(UserInfo2 user, ApiCallback callback) {
        if (appContext == null) {
            throw new IllegalStateException("ShopSdk.init was not called");
        }
        UserSession.fetchUserInfo(appContext, user, callback);
    }

    /** Syncs the user and, once the session is set, hands the user to the open page. */
    public static void syncUser(final WebView webView, final UserInfo2 user) {
        registerUser(user, new ApiCallback() {
            @Override
            public void onComplete() {
                HttpConnection.passUserInfoToJs(webView, user);
            }

            @Override
            public void onError(ApiError error) {
                Logger.debug("sync user failed: " + error.getMessage());
            }
        });
    }

    public static void logout(Context context) {
        UserSession.logout(context);
    }
}
