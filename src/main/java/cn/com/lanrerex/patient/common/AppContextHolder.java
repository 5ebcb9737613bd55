/*
 * Keeps one shared Context for code that has none of its own; context stays null until init is
 * called.
 */
package cn.com.lanrerex.patient.common;

import android.content.Context;

/**
 * 保存应用的 Context，供没有 Context 的代码（如线程里弹提示）使用。
 */
public class AppContextHolder {
	private static final AppContextHolder instance = new AppContextHolder();
	public Context context;

	public static AppContextHolder getInstance() {
		return instance;
	}

	public void init(Context context) {
		// Falls back to the given context when its application context is null.
		this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
	}
}
