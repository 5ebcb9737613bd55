/*
 * Runnable that only calls the activity's showPatientPopup when it runs.
 */
package cn.com.lanrerex.kkzx;

class ReportRefreshTask implements Runnable {

    final ReportTakePhotosActivity activity;

    ReportRefreshTask(ReportTakePhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showPatientPopup();
    }
}
