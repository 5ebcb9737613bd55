/*
 * Timer task that decrements remainingSeconds; while time remains it posts a TimeLabelUpdater to
 * the UI thread, and at zero or below it clamps to 0, cancels the timer and posts a StatusPollTask
 * if consult details exist.
 */
package cn.com.lanrerex.kkzx.yszx;

import java.util.TimerTask;

class CountdownTask2 extends TimerTask {
    final ChatActivity activity;

    CountdownTask2(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() { activity.remainingSeconds--;

        if (activity.remainingSeconds <= 0) {
            activity.remainingSeconds=0;
            activity.timer.cancel();
            if (activity.consultDetail!=null) {
                activity.runOnUiThread(new StatusPollTask(this));
            }
        } else {
            activity.runOnUiThread(new TimeLabelUpdater(this));
        }

    }
}
