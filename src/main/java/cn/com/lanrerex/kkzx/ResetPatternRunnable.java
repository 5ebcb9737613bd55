/*
 * Runnable posted after a failed pattern attempt that clears the drawn pattern and puts the view
 * back into the correct display mode for the next try.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.widget.LockPatternView;

class ResetPatternRunnable implements Runnable {
    final SetPrivacyPwdActivity activity;

    ResetPatternRunnable(SetPrivacyPwdActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.patternView.clearPattern();
        activity.patternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
    }
}
