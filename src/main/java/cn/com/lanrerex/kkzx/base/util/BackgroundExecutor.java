/*
 * Runs submitted tasks one at a time, in the order they were submitted, on a single background
 * thread that is created lazily and replaced once the previous executor has been shut down.
 */
package cn.com.lanrerex.kkzx.base.util;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor {

	private static ExecutorService executor;

	private BackgroundExecutor() {
	}

	private static ExecutorService getExecutor() {
		if (executor == null || executor.isShutdown()) {
			executor = Executors.newSingleThreadExecutor();
		}
		return executor;
	}

	public static void execute(Runnable runnable) {
		getExecutor().execute(runnable);
	}

	public static void shutdown() {
		// If there is no live executor, getExecutor first creates one, and that new executor is
		// what gets shut down.
		getExecutor().shutdown();
	}

	public static List<Runnable> shutdownNow() {
		return getExecutor().shutdownNow();
	}
}
