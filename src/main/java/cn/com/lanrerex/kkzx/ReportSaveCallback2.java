package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.base.RecordListAdapter;
import cn.com.lanrerex.patient.entity.DzdaResults;

class ReportSaveCallback2 implements RecordListAdapter.OnAdapterChangedListener {

	final ReportResultRunnable2 parentRunnable;

	private final DzdaResults	result;

	ReportSaveCallback2(ReportResultRunnable2 parentRunnable, DzdaResults data) {
		this.parentRunnable = parentRunnable;
		this.result = data;
	}

	@Override
	public void onDataChanged(RecordListAdapter<?> sender) {
		// On each adapter change, this result's items are appended to the owner's merged
		// dzdaResults.
		sender.copyAllItems(this.result, parentRunnable.fetchThread.owner.dzdaResults);
	}

}
