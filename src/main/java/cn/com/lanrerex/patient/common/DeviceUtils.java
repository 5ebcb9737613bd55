/*
 * Static Android helpers that read app and device state through a Context: version name, active
 * network type, the local time as text, a coarse screen-size bucket and the IMEI. One method
 * instead broadcasts a launcher intent to add a home-screen shortcut. Failures are handled per
 * method: the version lookup logs and returns an empty string, the network lookup returns -1, and
 * the IMEI falls back to the text "null".
 */
package cn.com.lanrerex.patient.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Parcelable;
import android.telephony.TelephonyManager;
import android.text.format.Time;
import android.util.DisplayMetrics;

import cn.com.lanrerex.patient.entity.BannerItem;

import com.lanrerex.kkol.R;

/**
 * 移动设备相关的帮助类
 * 
 */
public final class DeviceUtils {
	/**
	 * 获取当前应用的版本名字，如:1.1.1
	 * 
	 * @param context
	 * @return
	 */
	public static final String getVersionName(Context context) {
		PackageManager pm = context.getPackageManager();
		String name = "";
		try {
			// Flag 0 asks for no extra package data; only versionName is read.
			PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
			name = info.versionName;
		} catch (Exception e) {
			// On failure the empty initial name is returned.
			DebugLog.printLong("获取版本名字出错");
			DebugLog.logException(e);
		}
		return name;
	}

	/**
	 * 获取当前网络的类型WIFI/CMNET/....
	 * 
	 * @param context
	 * @return
	 */
	public static final int getNetworkType(Context context) {
		// A null context and no available active network both give -1, so callers cannot tell the
		// two apart.
		if (context != null) {
			ConnectivityManager conn = ((ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE));
			NetworkInfo info = conn.getActiveNetworkInfo();
			if (info != null && info.isAvailable()) {
				return info.getType(); // 返回当前链接的网络类型
			}
		}
		return -1;
	}

	/**
	 * 获取当期日期如：2013-07-02 10:08:15
	 * 
	 * @return
	 */
	public static final String getCurrentTimeString() {
		Time t = new Time();
		t.setToNow();
		// 获取系统日期
		String month = (t.month + 1) < 10 ? "0" + (t.month + 1) : (t.month + 1)
				+ "";
		// Each field is padded to two digits; Time counts months from 0, hence the +1 above, so
		// month 6 and monthDay 2 give "07-02".
		String day = t.monthDay < 10 ? "0" + t.monthDay : t.monthDay + "";
		String h = t.hour < 10 ? "0" + t.hour : t.hour + "";
		String min = t.minute < 10 ? "0" + t.minute : t.minute + "";
		String s = t.second < 10 ? "0" + t.second : t.second + "";
		return t.year + "-" + month + "-" + day + " " + h + ":"
				+ min + ":" + s;
	}

	/**
	 * 获取屏幕大小
	 * 
	 * @param context
	 * @return
	 */
	public static final BannerItem getScreenResolution(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int mScreenWidth = dm.widthPixels;
		int mScreenHeight = dm.heightPixels;
		// Buckets by pixel area, not by either side: 320*360 is 115200, so a 240x320 screen
		// (76800) lands here; the BannerItem carries the bucket's width and height as strings.
		if (mScreenWidth * mScreenHeight < 320 * 360) { // 240, 320
			return new BannerItem("240", "320");
		}
		// A 320x480 screen (153600 pixels) passes the first test and is caught here.
		if (mScreenWidth * mScreenHeight < 268800) { // 320, 480
			return new BannerItem("320", "480");
		}
		// A 480x800 screen (384000) lands here; 652800 pixels or more, such as 720x1280 (921600),
		// falls through to the last bucket.
		if (mScreenWidth * mScreenHeight < 652800) { // 480, 800
			return new BannerItem("480", "800");
		}
		return new BannerItem("720", "1280"); // 720, 1280
	}

	/**
	 * 添加桌面快捷方式
	 * 
	 * @param context
	 */
	public static void addDesktopShortcut(Context context) {
		Intent shortcut = new Intent(
				"com.android.launcher.action.INSTALL_SHORTCUT");
		// 快捷方式名称
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getResources()
				.getString(R.string.app_name));
		shortcut.putExtra("duplicate", false); // 不允许重复创建

		// 下面将设置快捷方式点击之后的响应动作
		Intent shortcutIntent = new Intent();

		// 点击快捷方式要启动的主Activity，这个动作一定要设置
		shortcutIntent.setAction(Intent.ACTION_MAIN);
		// 下面这个Category也必须设置
		shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// 在新任务中启动，已有任务时将其带到前台
		shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		// The target is the runtime class of the passed Context, so the shortcut launches whatever
		// class the caller is.
		shortcutIntent.setComponent(new ComponentName(context.getPackageName(),
				context.getClass().getName()));

		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);

		// 设置快捷方式的图标
		Parcelable iconRes = Intent.ShortcutIconResource.fromContext(context,
				R.drawable.logo);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
		// 发送广播,添加快捷方式
		context.sendBroadcast(shortcut);
	}

	/**
	 * 获取手机IMEI
	 * 
	 * @return
	 */
	public static String getImei(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// getDeviceId can return null, which is turned into the text "null" below rather than
		// passed on.
		String str = tm.getDeviceId();
		DebugLog.printLong("获取手机的IMEI:" + str);
		return str == null ? "null" : str;
	}
}
