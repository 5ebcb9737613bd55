/*
 * Handles the report-detail response for the forms screen. On status code 0 it keeps any returned
 * record and saves non-empty check items through the manager. Whether or not the call succeeded,
 * it then reloads items from the manager, prunes empty answers and refreshes the listener.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.entity.ReportDetailResults;
import cn.com.lanrerex.patient.task.CodeRequestTask;

class FormsLoadListener implements CodeRequestTask.CodeResultCallback {
	final FormsInputFragmentActivity activity;
	FormsLoadListener(FormsInputFragmentActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onResult(ReportDetailResults result) {
		activity.patientInfo = result;
		if (result != null && result.status != null && result.status.code == 0) {
			if (result.tjbgLr != null)
				activity.existingRecord = result.tjbgLr;
			if (result.checkItems != null && result.checkItems.size() != 0) {
				activity.getManager().saveCheckItems(result.checkItems);
			}
		}
		// This runs even when the request failed, so the list falls back to stored items; with no
		// existing record the query uses a null batch number.
		activity.items = activity.getManager().queryCheckItems(
				activity.existingRecord==null?null:activity.existingRecord.checkBatchNo);
		activity.removeEmptyAnswers();
		if (activity.listener != null) {
			activity.listener.refresh();
		}
	}

}
