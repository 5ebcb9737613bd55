/*
 * Keeps all members static. User fields are read from and written to the private preference file
 * on every call. The login, dialog and exit flags are plain static fields and are lost when the
 * process ends. A Context must be set by init before any preference access; getPrefs falls back to
 * MyApplication's instance when it is missing. Several getters are aliases: every token, account
 * and login-name getter returns the same uuid, and three status getters return the same state
 * value.
 */
package cn.com.lanrerex.community.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 社区用户的会话：社区用户 id、昵称、头像、禁言状态存在 "USER_DB" 偏好里，
 * 换取社区用户的凭据（患者登录后的会员编号 uuid）也存在那里；对话框、退出等标志只在内存里。
 */
public class UserSession {

	private static final String USER_DB = "USER_DB";
	private static final String KEY_USER_ID = "userId";
	private static final String KEY_NICKNAME = "NICKNAME";
	private static final String KEY_UUID = "uuid";
	private static final String KEY_LOGO_URL = "logoUrl";
	private static final String KEY_STATE = "state";

	/**
	 * Set to null by releaseSession; getPrefs sets it again when it is next needed.
	 */
	private static Context context;
	private static boolean login;
	private static boolean dialogShowing;
	private static boolean exiting;

	/** 由 MyApplication 在启动时调用 */
	public static void init(Context appContext) {
		// Keeps the application context when there is one, so no activity is held past its
		// lifetime.
		context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
	}

	public static SharedPreferences getPrefs(String name) {
		// Fetches the context again after releaseSession, or before init, as long as the
		// application object exists.
		if (context == null && MyApplication.getInstance() != null) {
			init(MyApplication.getInstance());
		}
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public static SharedPreferences getPreferences(String name) {
		return getPrefs(name);
	}

	private static SharedPreferences prefs() {
		return getPrefs(USER_DB);
	}

	private static void put(String key, String value) {
		// commit writes to disk before returning, unlike apply.
		prefs().edit().putString(key, value).commit();
	}

	/** 社区用户 id；还没有从服务器换到时为 "" */
	public static String getUserId() {
		return prefs().getString(KEY_USER_ID, "");
	}

	/** 社区用户 id；没有时为 0 */
	public static int getUserIdInt() {
		try {
			// An empty id, as before the id is known, and any non-numeric text both give 0.
			return Integer.parseInt(getUserId());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static void setUserId(String userId) {
		put(KEY_USER_ID, userId);
	}

	public static String getNickName() {
		return prefs().getString(KEY_NICKNAME, "");
	}

	public static void setNickName(String nickName) {
		put(KEY_NICKNAME, nickName);
	}

	/** 没有昵称的用户显示为默认名加用户 id */
	public static String getNicknameSuffix() {
		// Returns the raw id, such as "123", to be appended to a default name; it is empty before
		// the id is known.
		return getUserId();
	}

	public static String getUserLogoUrl() {
		return prefs().getString(KEY_LOGO_URL, "");
	}

	public static void setLogoUrl(String logoUrl) {
		put(KEY_LOGO_URL, logoUrl);
	}

	/** 1 为禁言 */
	public static int getUserStatus() {
		return prefs().getInt(KEY_STATE, 0);
	}

	public static int getForbiddenStatus() {
		return getUserStatus();
	}

	public static int getBanState() {
		return getUserStatus();
	}

	public static void setState(int state) {
		prefs().edit().putInt(KEY_STATE, state).commit();
	}

	/** 换取社区用户的凭据：患者登录后的会员编号，未登录时为 "" */
	public static String getUuid() {
		return prefs().getString(KEY_UUID, "");
	}

	public static void saveUuid(String uuid) {
		// Stores null as an empty string, so getUuid never returns null.
		put(KEY_UUID, uuid == null ? "" : uuid);
	}

	public static void setMemberId(String memberId) {
		saveUuid(memberId);
	}

	public static String getToken() {
		return getUuid();
	}

	public static String getSessionToken() {
		return getUuid();
	}

	public static String getLoginToken() {
		return getUuid();
	}

	public static String getLoginId() {
		return getUuid();
	}

	public static String getAccount() {
		return getUuid();
	}

	public static String getLoginName() {
		return getUuid();
	}

	public static boolean isLogin() {
		return login;
	}

	/**
	 * setLogin and setLoggedIn write the same flag, and isLogin and isLoggedIn read it.
	 */
	public static void setLogin(boolean value) {
		login = value;
	}

	public static boolean isLoggedIn() {
		return login;
	}

	public static void setLoggedIn(boolean value) {
		login = value;
	}

	public static void setDialogShowing(boolean showing) {
		dialogShowing = showing;
	}

	public static void setExiting(boolean value) {
		exiting = value;
	}

	/** 退出登录：清掉社区用户和凭据 */
	public static void clearUser() {
		// Removes all five keys with one editor and one commit, so they go together.
		prefs().edit().remove(KEY_USER_ID).remove(KEY_NICKNAME).remove(KEY_LOGO_URL).remove(KEY_STATE)
				.remove(KEY_UUID).commit();
	}

	/** 清掉内存里的标志 */
	public static void clearCache() {
		// Leaves the exiting flag unchanged.
		login = false;
		dialogShowing = false;
	}

	public static void clearSession() {
		clearCache();
	}

	/** 离开社区时放开对 Context 的引用，下次用到时重新取 */
	public static void releaseSession() {
		// Drops only the in-memory context; the stored preferences remain.
		context = null;
	}

	public static void clear() {
		clearUser();
		clearCache();
	}
}
