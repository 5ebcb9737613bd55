/*
 * Times code by id. startTimer records the current time in a static SparseArray, and the elapsed
 * and restart calls log and return milliseconds since that record. The no-argument forms use id 0.
 */
package cn.com.lanrerex.patient.util;

import android.util.SparseArray;

import cn.com.lanrerex.patient.common.DebugLog;

/**
 * 时间测试工具类
 */
public class TimeUsage {
	private final static int _DEFAULT_ID = 0;
	private static SparseArray<Long> startTimes = new SparseArray<Long>();

	public static long startTimer() {
		return startTimer(_DEFAULT_ID);
	}

	public static long elapsedTimer() {
		return elapsedTimer(_DEFAULT_ID);
	}

	public static long restartTimer() {
		return restartTimer(_DEFAULT_ID);
	}

	public static long startTimer(int id) {
		long currentTimeMillis = System.currentTimeMillis();
		startTimes.put(id, currentTimeMillis);
		return currentTimeMillis;
	}

	public static long elapsedTimer(int id) {
		return measureElapsed(id, false);
	}

	public static long restartTimer(int id) {
		return measureElapsed(id, true);
	}

	private static long measureElapsed(int id, boolean restart) {
		long currentTime = System.currentTimeMillis();
		// An id never started defaults to the current time, so it reports 0 ms.
		long elapsed = currentTime - startTimes.get(id, currentTime);
		if (restart) {
			startTimes.put(id, currentTime);
		}
		DebugLog.printLong("【TimeUseUtil】【ID:" + id + "】【耗时:" + elapsed + "ms】");
		return elapsed;
	}
}
