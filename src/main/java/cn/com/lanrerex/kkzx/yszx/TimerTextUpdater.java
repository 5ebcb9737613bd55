/*
 * Runs on the UI thread for each countdown tick above zero. It writes the formatted remaining
 * seconds into timeRemainingText only while that view is visible.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.view.View;

class TimerTextUpdater implements Runnable {
    final CountdownTask task;

    TimerTextUpdater(CountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        //Update time remaining text display.
        if (task.activity.timeRemainingText.getVisibility() == View.VISIBLE) {
            task.activity.timeRemainingText.setText(task.activity.formatCountdown(task.activity.countdownSeconds));
        }

    }
}
