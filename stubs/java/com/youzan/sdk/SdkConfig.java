// Stand-in for the Youzan shop web SDK, which no registry serves. The SDK's settings: the user agent
// given at init, and the shop API credentials, read from the system properties youzan.app.id and
// youzan.app.secret (the replacement server in stubs/ takes the defaults).
package com.youzan.sdk;

public final class SdkConfig {
    private static String userAgent = "";

    static void setUserAgent(String ua) {
        userAgent = ua == null ? "" : ua;
    }

    public static String getUserAgent() {
        return userAgent;
    }

    public static String getAppId() {
        return System.getProperty("youzan.app.id", "kkol");
    }

    public static String getAppSecret() {
        return System.getProperty("youzan.app.secret", "kkol-shop-secret");
    }
}
