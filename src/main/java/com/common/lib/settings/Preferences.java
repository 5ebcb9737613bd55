/*
 * Wraps a SharedPreferences file and, when a key is set, passes both entry names and values
 * through DesCipher, so every stored value becomes an encrypted string. PreferencesBuilder opens
 * the file in private mode, and withKey with a non-null key turns encryption on. In encrypted
 * mode, getBoolean and getInt read through getString and parse its text. Each put commits
 * synchronously, and encryption errors are printed and otherwise ignored.
 */
package com.common.lib.settings;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.common.lib.base.BaseLogger;
import com.a.http.crypto.DesCipher;

public class Preferences extends BaseLogger {

	private SharedPreferences prefs;
	private boolean encrypted = false;
	private String key="";
	
	private Preferences(PreferencesBuilder builder) {
		prefs = builder.getPrefs();
		encrypted = builder.isEncrypted();
		key = builder.key;
	}

	public boolean isEncrypted() {
		return encrypted && getKey()!=null;
	}
	
	private String getKey() {
		return key;
	}

	/**
	 * In encrypted mode the boolean is stored as the encrypted text "true" or "false", so it can
	 * be read back only through this class.
	 */
	public void putBoolean(String key, boolean value) {
		if (isEncrypted()) {
			try {
				key = DesCipher.encrypt(key, getKey());
				String encryptedValue = DesCipher.encrypt(String.valueOf(value), getKey());
				prefs.edit().putString(key, encryptedValue).commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else {
			prefs.edit().putBoolean(key, value).commit();
		}
	}

	public void putString(String key, String value) {
		if (isEncrypted()) {
			try {
				key = DesCipher.encrypt(key, getKey());
				value = DesCipher.encrypt(value, getKey());
				prefs.edit().putString(key, value).commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else {
			prefs.edit().putString(key, value).commit();
		}
	}

	/**
	 * With a key set, putInt("age", 5) stores encrypt("age") mapped to encrypt("5"). getInt("age")
	 * then decrypts "5" and parses it to 5.
	 */
	public void putInt(String key, int value) {
		if (isEncrypted()) {
			try {
				key = DesCipher.encrypt(key, getKey());
				String encryptedValue = DesCipher.encrypt(String.valueOf(value), getKey());
				prefs.edit().putString(key, encryptedValue).commit();
			} catch (Exception e) {
				if (isEnabled()) {
					e.printStackTrace();
				}
			}
		}else {
			prefs.edit().putInt(key, value).commit();
		}
	}

	public boolean getBoolean(String key) {
		return getBoolean(key, false);
	}
	
	public String getString(String key) {
		return getString(key, null);
	}
	
	public int getInt(String key) {
		return getInt(key,0);
	}
	
	/**
	 * When the encrypted lookup finds nothing, this falls through to prefs.getBoolean on the plain
	 * name. That returns defaultValue unless an unencrypted entry exists under the name.
	 */
	public boolean getBoolean(String key, boolean defaultValue) {
		if (isEncrypted()) {
			try {
				String v=getString(key);
				if (v != null && v.length() > 0) {
					return Boolean.parseBoolean(v);
				}
			} catch (Exception e) {
				if (isEnabled()) {
					e.printStackTrace();
				}
			}
		}
		return prefs.getBoolean(key.toString(), defaultValue);
	}
	
	/**
	 * The name is replaced by its encrypted form, so when no entry exists the final lookup also
	 * uses the encrypted name and returns defaultValue. A decrypt failure returns defaultValue
	 * directly.
	 */
	public String getString(String key, String defaultValue) {
		if (isEncrypted()) {
			try {
				key = DesCipher.encrypt(key, getKey());
				String v = prefs.getString(key, null);
				if (v != null) {
					return DesCipher.decrypt(v, getKey());
				}
			} catch (Exception e) {
				if (isEnabled()) {
					e.printStackTrace();
				}
				return defaultValue;
			}
		}
		return prefs.getString(key, defaultValue);
	}
	
	public int getInt(String key, int defaultValue) {
		if (isEncrypted()) {
			try {
				String v = getString(key);
				if (v != null && v.length() > 0) {
					return Integer.parseInt(v);
				}
			} catch (Exception e) {
				if (isEnabled()) {
					e.printStackTrace();
				}
			}
		}
		return prefs.getInt(key, defaultValue);
	}
	
	public static class PreferencesBuilder {
		private SharedPreferences prefs;
		private boolean encrypted = false;
		private String key="";
		
		public PreferencesBuilder(Context context, String shareKey) {
			prefs = context.getSharedPreferences(shareKey, Activity.MODE_PRIVATE);
		}
		
		public boolean isEncrypted() {
			return encrypted;
		}
		
		/**
		 * A null key switches encryption off instead of failing.
		 */
		public PreferencesBuilder withKey(String key) {
			if (key != null) {
				this.encrypted = true;
				this.key = key;
			}else {
				withoutKey();
			}
			return this;
		}
		
		public PreferencesBuilder withoutKey() {
			this.encrypted = false;
			this.key = "";
			return this;
		}
		
		public SharedPreferences getPrefs() {
			return prefs;
		}
		
		public Preferences build() {
			return new Preferences(this);
		}
		
	}
}
