/*
 * Handles the loaded report detail for ReportManualActivity. It records the response, saves any
 * returned check items through the patient service, reloads the selected items for the current
 * report's batch number, and refreshes the form.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.ReportDetailResults;
import cn.com.lanrerex.patient.task.CodeRequestTask;

import com.lanrerex.kkol.R;

class ReportLoadCallback implements CodeRequestTask.CodeResultCallback {
	final ReportManualActivity activity;
	
	ReportLoadCallback(final ReportManualActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(ReportDetailResults results) {
		// The raw response, even when null, replaces reportEntity before any check.
		activity.reportEntity = results;
		if (results != null && results.status != null && results.status.code == 0) {
			if (results.tjbgLr != null) {
            	activity.report = results.tjbgLr;
            }
            if (results.checkItems != null && results.checkItems.size() != 0) {
            	activity.getPatientService().saveItems(results.checkItems);
            }
        }
		// Items are reloaded from local storage whatever the reply, so a failed request still
		// shows previously saved items. A null report passes a null batch number; only a null
		// reply adds the weak-network toast.
		activity.selectedItems = activity.getPatientService().loadItems(
				activity.report == null ? null : activity.report.checkBatchNo);
		activity.filterSelectedItems();
		if (results == null) {
            ToastUtil.showToast(activity.activity, activity.activity.getString(R.string.weak_network));
        }
		if (activity.formsInputListener != null) {
        	activity.formsInputListener.refresh();
        }
	}
}
