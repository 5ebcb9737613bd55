/*
 * Runnable that builds the activity's date picker and shows it only when the picker reports it is
 * ready.
 */
package cn.com.lanrerex.kkzx;

class ReportFinishTask implements Runnable {

    final ReportTakePhotosActivity activity;

    ReportFinishTask(ReportTakePhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initDatePicker();
        // If the picker is not ready nothing is shown, and this task schedules no retry.
        if (activity.datePicker.isReady()) {
            activity.datePicker.show();
        }
    }
}
