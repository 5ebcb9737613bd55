/*
 * Worker thread for a report delete. It removes the stored record, takes the report list from the
 * rebuilt results, and then updates the saved hospitals, push tags and stored hospital codes from
 * that list.
 */
package cn.com.lanrerex.patient.util;

import java.util.List;

import cn.com.lanrerex.patient.entity.DzdaAdapterEntity;
import cn.com.lanrerex.patient.entity.RepInfo;
import cn.com.lanrerex.patient.callback.ProgressCallback;

class DeleteReportThread extends Thread {
	final DeleteReportCallback owner;
	private final ProgressCallback callback;
	private final DzdaAdapterEntity entity;

	DeleteReportThread(DeleteReportCallback parent, DzdaAdapterEntity adapterEntity,
			ProgressCallback progressCallback) {
		owner = parent;
		entity = adapterEntity;
		callback = progressCallback;
	}

	@Override
	public void run() {
		// The removal runs first, so the hospital sync below sees the reports that remain after
		// the delete.
		List<RepInfo> repInfoList = owner.manager.removeStoredRecord(entity, callback).repInfoList;
		owner.manager.syncHospitals(repInfoList);
		owner.manager.saveHospitalIds(repInfoList);
	}
}
