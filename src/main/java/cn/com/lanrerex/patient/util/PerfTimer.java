/*
 * Logs start and end timestamps and elapsed milliseconds through one lazily created shared
 * instance.
 */
package cn.com.lanrerex.patient.util;

import cn.com.lanrerex.patient.common.DebugLog;

public class PerfTimer {

	/**
	 * Shared by all names: markEnd measures from the latest markStart, whatever its name.
	 */
	private long startTime;
	private static PerfTimer instance;

	public static PerfTimer getInstance() {
		if (instance == null)
			instance = new PerfTimer();
		return instance;
	}

	public void markStart(String name) {
		startTime = System.currentTimeMillis();
		DebugLog.logDebug(name + " start time:" + startTime);
	}

	public void markEnd(String name) {
		long endTime = System.currentTimeMillis();
		DebugLog.logDebug(name + " end time:" + endTime + " used " + (endTime - startTime) + "ms");
	}
}
