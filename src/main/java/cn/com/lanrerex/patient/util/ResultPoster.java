/*
 * Runnable that SyncManager.removeStoredRecord posts to the manager's Handler. It makes the
 * progress callback receive the rebuilt DzdaResults on the Handler's thread rather than on the
 * worker thread.
 */
package cn.com.lanrerex.patient.util;

import cn.com.lanrerex.patient.entity.DzdaResults;
import cn.com.lanrerex.patient.callback.ProgressCallback;

class ResultPoster implements Runnable {
	private final ProgressCallback callback;
	final SyncManager manager;
	private final DzdaResults result;

	ResultPoster(SyncManager manager, ProgressCallback callback,
			DzdaResults dzdaResults) {
		this.manager = manager;
		this.callback = callback;
		result = dzdaResults;
	}

	@Override
	public void run() {
		callback.onProgress(result);
	}
}
