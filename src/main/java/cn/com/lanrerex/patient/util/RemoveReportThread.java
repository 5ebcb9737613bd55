/*
 * Worker thread that clears the stored copy of one record and rebuilds the results through
 * SyncManager, keeping database work off the UI thread.
 */
package cn.com.lanrerex.patient.util;

import cn.com.lanrerex.patient.entity.DzdaAdapterEntity;
import cn.com.lanrerex.patient.callback.ProgressCallback;

class RemoveReportThread extends Thread {
	final RemoveReportCallback owner;
	private final ProgressCallback callback;
	private final DzdaAdapterEntity entity;

	RemoveReportThread(RemoveReportCallback parent, DzdaAdapterEntity adapterEntity,
			ProgressCallback progressCallback) {
		owner = parent;
		entity = adapterEntity;
		callback = progressCallback;
	}

	@Override
	public void run() {
		// The rebuilt results reach the callback through the manager's Handler, so nothing is
		// returned here.
		owner.manager.removeStoredRecord(entity, callback);
	}
}
