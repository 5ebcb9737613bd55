/*
 * Records, in private shared preferences, which guide version each page has been marked with,
 * keyed by the enum constant's name. markGuideShown writes the page's version; isGuideShown reads
 * it back, and pages never marked read as 0.
 */
package cn.com.lanrerex.community.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 新手引导显示控制工具类
 *
 */
public class GuideUtil {
	
	/**
	 * Cached from the first context passed in and reused for every later call.
	 */
	private static SharedPreferences preferences;

	private static final String PREFS_NAME = "com.lanrerex.kkol.guide";
	
	/**
	 * 下面枚举定义出现过新手引导的页面
	 * 
	 * 枚举值为该页面新手引导的版本号，显示过后会记录下来
	 * 
	 */
	public static enum GuidePage {
		/* 社区首页 */
		COMMUNITY_HOMEPAGE(1), 
		
		/* 帖子列表 */
		POST_LIST(1),
		
		/* 帖子详情 */
		POST_DETAIL(1);
		
		private final int value;
		
		public int getValue() {
			return value;
		}
		
		private GuidePage(int value) {
			this.value = value;
		}
	}
	
	private static SharedPreferences getPreferences(Context context) {
		if(preferences == null) {
			preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		}
		return preferences;
	}
	
	/**
	 * 判断某页面是否需要显示新手指导
	 * @param page - 页面
	 * @return true: 需要显示; false: 不显示（目前始终返回 false）
	 */
	public static boolean isGuideShown(Context context, GuidePage page) {
		int percent = getPreferences(context).getInt(page.name(), 0);
		if(percent < page.getValue()){
		}
		return false;
	}
	
	/**
	 * 标记某页面的新手指导显示过了，下次不要在显示了
	 * @param page - 页面
	 */
	public static void markGuideShown(Context context, GuidePage page) {
		// commit writes synchronously on the calling thread. The stored number equals the current
		// enum value, so raising a page's value leaves older records below it.
		getPreferences(context).edit().putInt(page.name(), page.getValue()).commit();
	}
	
}
