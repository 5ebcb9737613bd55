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
		// On each adapter change, this result's node is replaced by the owner's merged
		// dzdaResults.
		sender.swapNodes(this.result, parentRunnable.fetchThread.owner.dzdaResults);
	}

}
