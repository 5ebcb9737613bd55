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
     * When the record set changes, copies this report's items of the adapter's kind into the
     * task's combined result.
     */
    @Override
    public void onDataChanged(RecordListAdapter<?> dataSet) {
        dataSet.copyAllItems(report, outer.outer.outer.result);
    }
}
