package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.base.RecordListAdapter;
import cn.com.lanrerex.patient.entity.DzdaResults;

class ReportSaveCallback implements RecordListAdapter.OnAdapterChangedListener {

    final ReportResultRunnable outer;

    private final DzdaResults report;

    ReportSaveCallback(ReportResultRunnable outer, DzdaResults report) {
        this.outer = outer;
        this.report = report;
    }

    /**
     * When the record set changes, swaps this report's node with the task's combined result in the
     * adapter.
     */
    @Override
    public void onDataChanged(RecordListAdapter<?> dataSet) {
        dataSet.swapNodes(report, outer.outer.outer.result);
    }
}
