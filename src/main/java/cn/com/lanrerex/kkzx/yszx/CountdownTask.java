/*
 * Timer task that lowers the FreeChatActivity countdown by one on each run. Above zero it posts a
 * text update to the UI thread; at zero it clamps the counter, cancels the timer and posts the
 * status change.
 */
package cn.com.lanrerex.kkzx.yszx;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final FreeChatActivity activity;

    CountdownTask(FreeChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.countdownSeconds--;
        if (activity.countdownSeconds <= 0) {
            activity.countdownSeconds = 0;
            activity.countdownTimer.cancel();
            //Reached 0, it is time out!
            if (activity.detail != null) {
                // With no detail loaded, the countdown just stops.
                activity.runOnUiThread(new ConsultStatusUpdater(this));
            }
        } else {
            activity.runOnUiThread(new TimerTextUpdater(this));
        }
    }
}
