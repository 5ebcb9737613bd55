// Stand-in for the Youzan shop web SDK, which no registry serves. Clears and syncs the WebView
// cookies that hold the shop session.
package com.youzan.sdk.internal;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

public final class CookieHelper {

    public static void clearCookies(Context context) {
        CookieSyncManager.createInstance(context);
        CookieManager.getInstance().removeAllCookie();
    }

    public static void syncCookies() {
        try {
            CookieSyncManager.getInstance().sync();
        } catch (IllegalStateException e) {
            // No sync manager was created, so there is nothing to sync.
        }
    }
}
