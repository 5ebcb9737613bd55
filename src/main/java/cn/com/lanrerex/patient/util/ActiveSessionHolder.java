/*
 * Process-wide static flags and the current item id. They are volatile, so a write from one thread
 * is seen by reads on others.
 */
package cn.com.lanrerex.patient.util;

/**
 * 当前打开的条目（如百科、资讯的编号）和页面状态：initialized 为页面数据已加载，
 * active 为页面在前台。
 */
public class ActiveSessionHolder {
	public static volatile boolean initialized = false;
	public static volatile boolean active = false;
	public static volatile String currentId;

	public static void setCurrentId(String id) {
		currentId = id;
	}

	/** 取当前条目编号的回调。 */
	public interface StringCallback {
		void onResult(String value);
	}
}
