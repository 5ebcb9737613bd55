package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.entity.HospitalInfo2;
import cn.com.lanrerex.patient.entity.QueryRepListResultSF;

/**
 * 远程获取报告结果线程
 */
class ItemFetchThread extends Thread {
    final HealthRecordActivity.LoadRecordsTask outer;

    private final HospitalInfo2 recordItem;

    ItemFetchThread(HealthRecordActivity.LoadRecordsTask outer, HospitalInfo2 recordItem) {
        this.outer = outer;
        this.recordItem = recordItem;
    }

    /**
     * Needs a logged-in user, because getLoginUser().userId is read here. The response, null or
     * not, is posted to the activity handler.
     */
    @Override
    public void run() {
        QueryRepListResultSF response = ApiClient.getInstance().queryRepList(recordItem.hospitalUrl,
                HealthRecordActivity.app.getLoginUser().userId);
        outer.activity.handler.post(new ItemResultRunnable(this, response, recordItem));
    }
}
