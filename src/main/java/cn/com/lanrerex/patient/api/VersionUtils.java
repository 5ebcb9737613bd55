/*
 * Reads this app's version code and name from PackageManager and builds tag strings from the name,
 * logging and returning 0 or an empty string when the lookup throws.
 */
package cn.com.lanrerex.patient.api;

import android.content.Context;
import android.content.pm.PackageInfo;

import cn.com.lanrerex.patient.common.DebugLog;

/**
 * 获取版本信息工具类
 */
public final class VersionUtils {

	/**
	 * 获取版本号，出错时返回0
	 */
	public static final int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (Exception e) {
			DebugLog.printErr("获取版本号出错");
			DebugLog.logException(e);
			// The failure comes from getPackageInfo, so versionCode is still its initial 0 here.
			return versionCode;
		}
		return versionCode;
	}

	/**
	 * 获取版本名，出错时返回空串
	 */
	public static final String getVersionName(Context context) {
		String versionName = "";
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (Exception e) {
			DebugLog.printErr("获取版本名出错");
			DebugLog.logException(e);
			return versionName;
		}
		return versionName;
	}

	/**
	 * 版本标签："A" 加上以 "_" 替换 "." 的版本名
	 */
	public static final String getVersionTag(Context context) {
		String versionTag = "";
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// For example, versionName 2.1.3 gives A2_1_3; a null versionName throws here, and the
			// catch returns the empty tag.
			versionTag = "A" + packageInfo.versionName.replace(".", "_");
		} catch (Exception e) {
			DebugLog.printErr("获取版本名出错");
			DebugLog.logException(e);
			return versionTag;
		}
		return versionTag;
	}

	/**
	 * 应用标签
	 */
	public static final String getAppTag(Context context) {
		// Prefixes WZC, to the version tag, so a failed lookup yields just WZC, with nothing after
		// the comma.
		return "WZC," + getVersionTag(context);
	}
}
