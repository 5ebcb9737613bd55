/*
 * Measures wall-clock milliseconds since marks kept per id in one static SparseArray; the methods
 * without an id all use id 0.
 */
package cn.com.lanrerex.kkzx.base.util;

import android.util.SparseArray;

import cn.com.lanrerex.kkzx.base.common.DebugLog;

/***
 * 时间统计标记器(毫秒级)
 * 
 */
public class TimeUsage {

	private static SparseArray<Long> timestamps = null;
	private static final int DEFAULT_ID = 0;

	private static SparseArray<Long> getTimestamps() {
		if (timestamps == null) {
			timestamps = new SparseArray<Long>();
		}
		return timestamps;
	}

	public static long mark() {
		return markId(DEFAULT_ID);
	}

	public static long elapsed() {
		return elapsedId(DEFAULT_ID);
	}

	public static long elapsedAndReset() {
		return elapsedAndResetId(DEFAULT_ID);
	}

	public static long markId(int id) {
		long newTimestamp = System.currentTimeMillis();

		getTimestamps().put(id, newTimestamp);

		return newTimestamp;
	}

	public static long elapsedId(int id) {
		return measure(id, false);
	}

	public static long elapsedAndResetId(int id) {
		return measure(id, true);
	}

	// 记录并返回自上次标记以来的耗时
	private static long measure(int id, boolean reset) {
		long now = System.currentTimeMillis();
		// An id that was never marked defaults to now, so its elapsed time is 0. Example:
		// markId(3) at 1000, then elapsedId(3) at 1250, returns 250 and keeps the mark;
		// elapsedAndResetId would also move the mark to 1250.
		long lastTimestamp = getTimestamps().get(id, now);
		long elapsed = now - lastTimestamp;
		if (reset) {
			getTimestamps().put(id, now);
		}
		DebugLog.logDebug("【TimeUseUtil】【ID:" + id + ""
				+ elapsed + "");
		return elapsed;
	}
}
