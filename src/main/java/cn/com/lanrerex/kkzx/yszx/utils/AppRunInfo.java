/*
 * Static helpers that read device and package details through Android system services, log through
 * logInfo and return a fallback value when the lookup yields nothing.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

/**
 * 客户端运行信息管理器
 */
public final class AppRunInfo {

    /**
     * 取手机的 IMEI
     */
    public static String getDeviceImei(Context context) {
        // A null device id is logged as it is, but the method returns the literal string "null"
        // instead of a Java null.
        String result;
        TelephonyManager teleMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        result = teleMgr.getDeviceId();
        logInfo("获取手机的IMEI:" + result);
        return (result == null) ? "null" : result;
    }

    /**
     * 获取版本名字
     */
    public static final String getAppVersionName(Context context) {
        // Stays empty if the package lookup throws, because the catch only logs, so that failure
        // gives the caller "" and not an exception.
        String result = "";
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pkginfo = pm.getPackageInfo(context.getPackageName(), 0);
            result = pkginfo.versionName;
        } catch (Exception e) {
            logInfo("获取版本名字出错");
        }
        return result;
    }

    static void logInfo(String s) {
        Logger.debug("AppRunInfoManager:" + s);
    }
}
