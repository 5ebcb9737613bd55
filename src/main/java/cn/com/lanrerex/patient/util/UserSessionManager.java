/*
 * Holds process-wide login state in one lazily created instance: the current user, a pending user
 * with its expiry, logins cached by member number, a string cache and one SharedPreferences
 * handle. A login is staged with setPendingUser and made current with applyPendingUser, or a
 * cached login is made current with switchToCachedUser. Both paths register the user on
 * PatientApplication, set the request guid with an expiry and reset LastUpdateTime to 0.
 * clearSession empties the in-memory state but keeps the preferences handle.
 */
package cn.com.lanrerex.patient.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.lanrerex.patient.api.SoapRequestBuilder;
import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.entity.ConsultantLoginResult;

import java.util.HashMap;
import java.util.Map;

public class UserSessionManager {
	private static UserSessionManager instance;
	private ConsultantLoginResult currentUser;
	private ConsultantLoginResult pendingUser;

	private Map<String, ConsultantLoginResult> userCache;
	private Map<String, Long> userCacheTimes;

	private Long expireTime;

	private Map<String, String> stringCache;
	private SharedPreferences sharedPreferences;

	private UserSessionManager() {
		userCache = new HashMap<String, ConsultantLoginResult>();
		userCacheTimes = new HashMap<String, Long>();
		stringCache = new HashMap<String, String>();
	}

	/**
	 * Only this method is synchronized; the instance methods take no lock.
	 */
	public static synchronized UserSessionManager getInstance() {
		if (instance == null) {
			instance = new UserSessionManager();
		}
		return instance;
	}

	public void clearSession() {
		currentUser = null;
		pendingUser = null;
		expireTime = null;
		userCache.clear();
		userCacheTimes.clear();
		stringCache.clear();
	}

	/**
	 * True when either user is unset or both fields hold the same object, and false only for two
	 * distinct users. getCurrentUser can turn this true by copying pendingUser into an unset
	 * currentUser.
	 */
	public boolean isUserPending() {
		if (pendingUser == null || currentUser == null)
			return true;

		if (pendingUser == currentUser)
			return true;

		return false;
	}

	public ConsultantLoginResult getCurrentUser() {
		if (currentUser == null) {
			currentUser = pendingUser;
		}

		return currentUser;
	}

	/**
	 * Opened once with the first context given, and later contexts are ignored;
	 * getPreferencesIfOpened returns null until this has run.
	 */
	public SharedPreferences getPreferences(Context context) {
		if (sharedPreferences == null) {
			sharedPreferences = context.getSharedPreferences("com.lanrerex.doctor.user", Context.MODE_PRIVATE);
		}
		return sharedPreferences;
	}

	public SharedPreferences getPreferencesIfOpened() {
		return sharedPreferences;
	}

	/**
	 * Stores a null entry instead of removing the key, which still makes switchToCachedUser return
	 * false for that member. Nothing happens before the preferences are opened or when LastHYBH is
	 * empty.
	 */
	public void removeLastLoginCache() {
		SharedPreferences sp = getPreferencesIfOpened();
		if (sp != null) {
			String hybh = sp.getString("LastHYBH", "");
			if (hybh.length() > 0) {
				userCache.put(hybh, null);
			}
		}
	}

	public void cacheUser(String hybh, ConsultantLoginResult user) {
		userCache.put(hybh, user);
		// Expiry is now plus 24 × 3600 × 1000 = 86,400,000 ms, the same 24 hours
		// switchToCachedUser uses.
		userCacheTimes.put(hybh, System.currentTimeMillis() + 24L * 3600L * 1000L);
	}

	public void setPendingUser(ConsultantLoginResult user, Long expire) {
		pendingUser = user;

		// A null expiry defaults to 24 hours from now.
		if (expire == null) {
			expireTime = System.currentTimeMillis() + 24L * 3600L * 1000L;
		} else {
			expireTime = expire;
		}
	}

	public boolean switchToCachedUser(Context context, String hybh) {
		ConsultantLoginResult cacheUser = userCache.get(hybh);
		if (cacheUser == null) {
			return false;
		}

		currentUser = cacheUser;

		((PatientApplication) context.getApplicationContext()).setLastMember(cacheUser);
		SoapRequestBuilder.setGuidWithExpiry(cacheUser.guid, System.currentTimeMillis() + 86400000L);
		getPreferences(context).edit().putLong("LastUpdateTime", 0L).commit();

		return true;
	}

	public boolean applyPendingUser(Context context) {
		if (pendingUser == null) {
			return false;
		}

		currentUser = pendingUser;

		((PatientApplication) context.getApplicationContext()).setLastMember(pendingUser);
		SoapRequestBuilder.setGuidWithExpiry(pendingUser.guid, expireTime);
		getPreferences(context).edit().putLong("LastUpdateTime", 0L).commit();

		return true;
	}

	public String getLoginHybh(Context context) {
		return getPreferences(context).getString("LoginHYBH", "");
	}

	public void saveFamilyAccountIcon(Context context, String secondUserMemberId, String iconUrl) {
		getPreferences(context).edit().putString("FamilyAccountIcon" + secondUserMemberId, iconUrl).commit();
	}

	public String getFamilyAccountIcon(Context context, String secondUserMemberId) {
		return getPreferences(context).getString("FamilyAccountIcon" + secondUserMemberId, "");
	}

	public void putCachedString(String key, String value) {
		stringCache.put(key, value);
	}

	public String getCachedString(String key) {
		String ret = stringCache.get(key);
		// A missing key and a stored null both read as an empty string, just like a stored empty
		// value.
		if (ret == null) {
			return "";
		}
		return ret;
	}
}
