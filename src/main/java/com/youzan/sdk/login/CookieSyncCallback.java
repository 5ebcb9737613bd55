/*
 * Receives the session cookie produced by a login request, writes it into the WebView cookie
 * store, stores the user in UserHolder and then signals completion; on failure it logs and
 * forwards the error without storing the user.
 */
package com.youzan.sdk.login;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import cn.com.lanrerex.patient.common.UrlConfig;

import com.youzan.sdk.Logger;
import com.youzan.sdk.UserInfo2;
import com.youzan.sdk.http.ApiCallback;
import com.youzan.sdk.http.ApiError;
import com.youzan.sdk.http.ResultCallback;

/**
 * CookieSyncCallback
 * cookie同步
 */
public final class CookieSyncCallback implements ResultCallback {
    private ApiCallback callback;
    private Context context;
    private UserInfo2 userInfo;

    public CookieSyncCallback(ApiCallback callback, Context context, UserInfo2 userInfo) {
        this.callback = callback;
        this.context = context;
        this.userInfo = userInfo;
    }

    @Override
    public void onSuccess(Object result) {
        // Assumes the parser's result is the cookie string.
        syncCookie((String) result);
    }

    @Override
    public void onError(ApiError error) {
        Logger.debug(error.getMessage());
        if (callback != null) {
            callback.onError(error);
        }
    }

    private void syncCookie(String cookie) {
        if (!TextUtils.isEmpty(cookie)) {
            try {
                // createInstance must run before CookieSyncManager.getInstance, which otherwise
                // throws; any failure in this block is swallowed.
                CookieSyncManager.createInstance(context);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                cookieManager.setCookie(UrlConfig.host("http://shop.example"), cookie);
                CookieSyncManager.getInstance().sync();
                Logger.debug("cookie sync info success");
            } catch (Throwable ignore) {
            }
        } else {
            Logger.debug("cookie stream is null");
        }
        // The user is stored and onComplete is called even when the cookie was empty or could not
        // be set.
        UserHolder.getInstance().setUser(userInfo);
        if (callback != null) {
            callback.onComplete();
        }
    }
}
