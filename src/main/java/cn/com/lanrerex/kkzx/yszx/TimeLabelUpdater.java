/*
 * Refreshes the remaining-time label with the activity's formatted remaining seconds, but only
 * while the label is visible.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.view.View;

class TimeLabelUpdater implements Runnable {

    final CountdownTask2 owner;

    TimeLabelUpdater(CountdownTask2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.activity.tvTimeRemaining.getVisibility() == View.VISIBLE) {
            owner.activity.tvTimeRemaining.setText(owner.activity.formatRemainingTime(owner.activity.remainingSeconds));
        }
    }
}
