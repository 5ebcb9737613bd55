package cn.com.lanrerex.patient.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.com.lanrerex.patient.common.AppContextHolder;

import java.util.HashSet;
import java.util.Set;

/**
 * 记住哪些病历、处方是从民康接口（ZsglrjApi）取来的。
 * 病历按就诊号 MZBH、处方按处方号 CFBH 记；没记过的都算本应用服务器的记录。
 * LicenseType 和 RoleAccountChecker 据此决定记录的明细到哪里取。
 * 记录保存在 SharedPreferences "record_source" 里，进程重启后还在。
 */
public final class RecordSource {

	static final String PREFS = "record_source";
	static final String KEY = "minkang";
	static final String RECORD = "BL|";
	static final String PRESCRIPTION = "CF|";

	private static final Set<String> memory = new HashSet<String>();
	private static boolean loaded;

	private RecordSource() {
	}

	private static SharedPreferences prefs() {
		Context context = AppContextHolder.getInstance().context;
		return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private static synchronized Set<String> keys() {
		if (!loaded) {
			SharedPreferences prefs = prefs();
			if (prefs != null) {
				memory.addAll(prefs.getStringSet(KEY, new HashSet<String>()));
				loaded = true;
			}
		}
		return memory;
	}

	private static synchronized void add(String key) {
		Set<String> keys = keys();
		if (keys.add(key)) {
			SharedPreferences prefs = prefs();
			if (prefs != null) {
				prefs.edit().putStringSet(KEY, new HashSet<String>(keys)).commit();
			}
		}
	}

	/** 记下一份从民康接口取来的病历（就诊号）。 */
	public static void markMinKangRecord(String mzbh) {
		if (!TextUtils.isEmpty(mzbh)) add(RECORD + mzbh.trim());
	}

	/** 记下一张从民康接口取来的处方（处方号）。 */
	public static void markMinKangPrescription(String cfbh) {
		if (!TextUtils.isEmpty(cfbh)) add(PRESCRIPTION + cfbh.trim());
	}

	public static boolean isMinKangRecord(String mzbh) {
		return !TextUtils.isEmpty(mzbh) && keys().contains(RECORD + mzbh.trim());
	}

	public static boolean isMinKangPrescription(String cfbh) {
		return !TextUtils.isEmpty(cfbh) && keys().contains(PRESCRIPTION + cfbh.trim());
	}

	/** 清掉所有记录（换账号时可调用）。 */
	public static synchronized void clear() {
		memory.clear();
		SharedPreferences prefs = prefs();
		if (prefs != null) prefs.edit().remove(KEY).commit();
	}
}
