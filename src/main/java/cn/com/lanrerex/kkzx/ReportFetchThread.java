package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.entity.DzdaResults;
import cn.com.lanrerex.patient.enumclass.ReportType;

class ReportFetchThread extends Thread {
    final HealthRecordActivity.LoadRecordsTask outer;

    ReportFetchThread(HealthRecordActivity.LoadRecordsTask outer) {
        this.outer = outer;
    }

    /**
     * Queries on this worker thread. The result, even null, is posted to the activity handler, so
     * the counters change there.
     */
    @Override
    public void run() {
        DzdaResults result = ApiClient.getInstance().queryReports(outer.patientId, outer.recordKey,
                outer.memberKey, (ReportType) null);
        outer.activity.handler.post(new ReportResultRunnable(this, result));
    }
}
