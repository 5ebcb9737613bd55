/*
 * Runs on the UI thread once the countdown reaches zero. Status 01 becomes 05 and the ended view
 * is shown; 02 becomes 03 and the timeout view is shown. Any other status is left as it is.
 */
package cn.com.lanrerex.kkzx.yszx;

class ConsultStatusUpdater implements Runnable {
    final CountdownTask task;

    ConsultStatusUpdater(CountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if ("01".equals(task.activity.detail.WTZTM)) {
            task.activity.detail.WTZTM = "05";
            // countdownSeconds is 0 here, because CountdownTask clamps it before posting this
            // runnable.
            task.activity.detail.SYSJ = task.activity.countdownSeconds;
            task.activity.showStatusEnded(task.activity.detail);
        } else if ("02".equals(task.activity.detail.WTZTM)) {
            //Time out.
            task.activity.detail.WTZTM = "03";
            task.activity.detail.SYSJ = task.activity.countdownSeconds;
            //Consult timeout
            task.activity.showStatusTimeout(task.activity.detail);
        }
    }
}
