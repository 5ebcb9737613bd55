/*
 * Posts a cached checkup list back to its owning CheckupTask on the UI thread, so the callback can
 * receive cached data before the network reply.
 */
package cn.com.lanrerex.patient.task;

import cn.com.lanrerex.patient.entity.ListResult;

class CacheUpdateRunnable implements Runnable {

	final CheckupTask owner;
	private final ListResult result;

	CacheUpdateRunnable(CheckupTask owner, ListResult result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void run() {
		owner.notifyResult(result);
	}
}
