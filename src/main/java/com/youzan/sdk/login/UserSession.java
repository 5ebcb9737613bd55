/*
 * Entry points for binding an app user to the shop web session and for ending it. Logging in posts
 * the user's fields to a fixed endpoint through SessionCookieParser, and CookieSyncCallback
 * installs the returned cookie and records the user. Logout clears cookies and the recorded user.
 */
package com.youzan.sdk.login;

import android.content.Context;

import cn.com.lanrerex.patient.common.UrlConfig;

import com.youzan.sdk.UserInfo2;
import com.youzan.sdk.internal.CookieHelper;
import com.youzan.sdk.http.ApiCallback;

/**
 * UserSession
 * 用户登录下发Cookie
 */
public final class UserSession {
    
    public static void logout(Context context) {
        CookieHelper.clearCookies(context);
        CookieHelper.syncCookies();
        UserHolder.getInstance().setUser(null);
    }

    /**
     * Builds the same request as fetchUserInfo.
     */
    private static void postUserInfo (
            Context context,
            UserInfo2 user,
            ApiCallback callback) {
        // A null user sends nothing, and the callback is never called.
        if (user != null) {
            new SessionCookieParser()
                .setUrl(UrlConfig.host("https://wap.shop.example/v2/buyer/kdtunion/index.json"))
                .addParam("user_id", user.getUserId())
                .addParam("user_name", user.getUserName())
                .addParam("telephone", user.getTelephone())
                .addParam("avatar", user.getAvatar())
                .addParam("gender", user.getGender())
                .addParam("nick_name", user.getNickName())
                .addParam("customer_type", user.getCustomerType())
                .post(new CookieSyncCallback(callback, context, user));

        }
    }

    public static void fetchUserInfo(
            Context context,
            UserInfo2 user,
            ApiCallback callback) {
        if (user != null) {
            // Because the URL is set and no api method is, ApiRequest skips the credential check;
            // the user fields go out as a signed form body only when appId and appSecret are
            // configured, and otherwise the POST carries no body.
            new SessionCookieParser()
                    .setUrl(UrlConfig.host("https://wap.shop.example/v2/buyer/kdtunion/index.json"))
                    .addParam("user_id", user.getUserId())
                    .addParam("user_name", user.getUserName())
                    .addParam("telephone", user.getTelephone())
                    .addParam("avatar", user.getAvatar())
                    .addParam("gender", user.getGender())
                    .addParam("nick_name", user.getNickName())
                    .addParam("customer_type", user.getCustomerType())
                    .post(new CookieSyncCallback(callback, context, user));

        }
    }

}
