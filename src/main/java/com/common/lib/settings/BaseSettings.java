/*
 * Base for settings classes that keep values in an encrypted Preferences file named by shareKey,
 * or "csym_settings" when shareKey is null or empty.
 */
package com.common.lib.settings;

import android.content.Context;

import com.common.lib.base.BaseLogger;

public abstract class BaseSettings extends BaseLogger {
	
	private Preferences settings;
	private Context context;
	private static final String encryptKey = "ENCRYPTION_KEY_PLACEHOLDER";
	
	public BaseSettings(Context context, String shareKey) {
		this.context = context;
		settings = new Preferences.PreferencesBuilder(this.context,
				(shareKey == null || shareKey.length() == 0) ? "csym_settings"
						: shareKey).withKey(encryptKey).build();
		// Java runs init() before the subclass's field initializers and constructor body, so init
		// must not rely on them.
		init();
	}
	
	public Preferences getSettings() {
		return settings;
	}
	
	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setSettings(Preferences settings) {
		this.settings = settings;
	}
	
	public abstract void init();
	
}
