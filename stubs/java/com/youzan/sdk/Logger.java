// Stand-in for the Youzan shop web SDK, which no registry serves. The SDK's debug log.
package com.youzan.sdk;

import android.util.Log;

public final class Logger {
    private static final String TAG = "YouzanSDK";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}
