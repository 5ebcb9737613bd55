/*
 * Holds the SharedPreferences key names used across the app, plus helpers that read and write a
 * few of those values. Callers pass in their own SharedPreferences, and only isJPushRestartEnabled
 * opens a preference file by name. The sync-time helpers choose between one shared key and a
 * per-account key based on wslb. A read finds a value only when it uses the same wslb and account
 * as the write that stored it.
 */
package cn.com.lanrerex.patient.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 共享参数Key值定义
 */
public final class AppPrefs {

	static public final String keyIsShowConsultDoctor = "isShowConsultDoctor";

	static public final String  keyNativePhone="NativePhone";

	/**
	 * Holds the same string as keyAccount, so both constants address one stored entry.
	 */
	static public final String keyAccount_alias = "account";
	/**
	 * 保存默认省份编号
	 */
	static public final String keyDefaultDqbh = "DefaultDQBH";
	/**
	 * 保存默认省份名称
	 */
	static public final String keyDefaultDqmc = "DefaultDQMC";
	static public final String keyDlType = "DLType";
	/**
	 * 来自短信验证后返回的结果
	 */
	static public final  String keySmsHymm= "smshymm";
	static public final  String keySmsYzm = "smsyzm";
	static public final String keySmsXtbh ="smsxtbh" ;

	/**
	 * The helpers below do not use this name; they take a SharedPreferences that is already open.
	 */
	static public final String prefsName = "com.lanrerex.doctor.user";
	static public final String keyAccount = "account";
	static public final String keyPass = "pass";
	static public final String keyAutoLogin = "autologin";
	static public final String keyIsFirstOpen = "isFirstOpen";
	static public final String keyVersionCode = "versionCode";
	static public final String keyWelcomeImgVersion = "welcome_img_version";
	static public final String keyIsShowUnread = "isShowUnread";
	static public final String keyIsUnreadNotify = "isUnreadNotify";
	static public final String keyIsShowFeedbackUnread = "isShowFeedbackUnread";
	static public final String keyTags = "tags";
	static public final String keyAutoPassLoginStyle = "autoPassLoginStyle";
	static public final String keyLastUpdateTime = "LastUpdateTime";
	static public final String keyLastHybh = "LastHYBH";
	static public final String keyJPushTagAlias = "JPushTagAlias";
	static public final String keyOpenid = "openid";
	static public final String keyAccessToken = "Access_token";
	
	static public final String KEY_PRIVACY_NUM = "PrivacyNumPwd";
	static public final String KEY_ACCOUNT_ICON_SAVE = "FamilyAccountIcon";
	static public final String keyLoginHybh = "LoginHYBH";
	public static final String keyInformeHospitals = "InformeHospitals";
	public static final String keyFirstCamera = "FirstCamera";

	//是否需要重启推送
	static public boolean isJPushRestartEnabled(Context context){
		// Reads a flag from a separate private preference file. A missing entry counts as "true",
		// so restart stays enabled until something stores another value.
		String isRestart = context
				.getSharedPreferences("cn.jpush.serverconfig", Context.MODE_PRIVATE)
				.getString("isRestartRtc", "true");
		DebugLog.printLong("极光推送保存的是否接受状态为：" + isRestart);
		return "true".equals(isRestart);
	}

	/**
	 * 获取上次与服务器同步时间
	 * @param preference
	 * @param account 账号
	 * @param wslb 分类
	 * @return
	 */
	static public long getLastUpdateTime(SharedPreferences preference,String account,String wslb){
		// A null or empty account or wslb, or a null preference, returns 0, the same value as
		// never synced.
		if(TextUtils.isEmpty(account)||TextUtils.isEmpty(wslb)||preference==null){
			return 0L;
		}
		// When wslb is "0" the shared key LastUpdateTime is read; any other value appends the
		// account, e.g. account "abc" reads LastUpdateTimeabc.
		if(isDefaultValue(wslb)) {
			return preference.getLong(AppPrefs.keyLastUpdateTime,0L);
		}else {
			return preference.getLong(AppPrefs.keyLastUpdateTime + account, 0L);
		}
	}

	static public void setLastUpdateTime(SharedPreferences preference,String account,long lastTime,String wslb){
		// Invalid arguments or a negative time are ignored without notice. commit writes
		// synchronously on the calling thread.
		if(TextUtils.isEmpty(account)||TextUtils.isEmpty(wslb)||preference==null||lastTime<0){
			return ;
		}
		if(isDefaultValue(wslb)) {
			preference.edit()
					.putLong(AppPrefs.keyLastUpdateTime, lastTime)
					.commit();

		}else{
			preference.edit()
					.putLong(AppPrefs.keyLastUpdateTime + account, lastTime)
					.commit();
		}
	}
    /**
     * Only the exact string "0" selects the shared key that does not depend on the account.
     */
    static public boolean isDefaultValue(String wslb){
        return "0".equals(wslb);
    }

	//线上问诊，医生列表提示
	static public boolean isShowConsultDoctor(SharedPreferences preference) {
		// Defaults to true, so the hint shows until setShowConsultDoctor stores false.
		return preference.getBoolean(AppPrefs.keyIsShowConsultDoctor, true);
	}
	static public boolean setShowConsultDoctor(SharedPreferences preference,boolean isShow){
		// Returns commit's result, which is true when the value reached storage.
		return preference.edit().putBoolean(AppPrefs.keyIsShowConsultDoctor, isShow).commit() ;
	}
}
