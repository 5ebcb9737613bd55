/*
 * On each broadcast, the receiver fetches the AccountManager instance and builds a fresh
 * SettingsHelper, replacing both fields every call. logMessage prefixes debug output with the
 * receiver's name.
 */
package cn.com.lanrerex.patient.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.lanrerex.patient.common.AppLogger;
import cn.com.lanrerex.patient.util.AccountManager;
import cn.com.lanrerex.patient.util.SettingsHelper;

public class YSZXReceiver extends BroadcastReceiver {
	AccountManager userManager;
	SettingsHelper dataHelper;

	@Override
	public void onReceive(Context context, Intent intent) {
		userManager = AccountManager.getInstance();
		dataHelper = new SettingsHelper();
	}

	void logMessage(String msg) {
		AppLogger.d("YSZXReceiver:" + msg);
	}

}
