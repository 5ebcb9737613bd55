/*
 * Runnable that only calls the activity's showReportTypePopup when it runs.
 */
package cn.com.lanrerex.kkzx;

class ReportLoadTask implements Runnable {

    final ReportTakePhotosActivity activity;

    ReportLoadTask(ReportTakePhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showReportTypePopup();
    }
}
