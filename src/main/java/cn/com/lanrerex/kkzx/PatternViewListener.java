/*
 * Drives a two-step pattern password setup on the owning activity: step 0 records a new pattern,
 * and step 1 asks for it again and checks it against the saved one. Each outcome updates the tip
 * text, the two buttons and the pattern view. Failed attempts switch to the wrong display mode and
 * post the shared reset runnable after two seconds, and starting a new pattern cancels that
 * pending reset.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.widget.LockPatternView;

import java.util.List;

class PatternViewListener implements LockPatternView.OnPatternListener {
    final SetPrivacyPwdActivity activity;

    PatternViewListener(SetPrivacyPwdActivity activity) {
        this.activity = activity;
    }

    public void onPatternStart() {
        // Cancels a pending reset so the pattern being drawn is not cleared mid-gesture.
        activity.handler.removeCallbacks(activity.resetTask);
        activity.tipView.setText("完成后松开手指");
        activity.leftButton.setEnabled(false);
        activity.rightButton.setEnabled(false);
    }

    public void onPatternCleared() { }

    public void onPatternCellAdded(List<LockPatternView.PatternCell> pattern) { }

    public void onPatternDetected(List<LockPatternView.PatternCell> pattern) {
        switch (activity.step) {
            case 0:
                // Patterns of fewer than four cells are rejected: three connected cells fail, four
                // pass.
                if (pattern.size() < 4) {
                    activity.tipView.setText("至少连接4个点，请重试");
                    activity.leftButton.setText("重试");
                    activity.leftButton.setEnabled(true);
                    activity.patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                    activity.handler.postDelayed(activity.resetTask, 2000L);
                } else {
                    activity.tipView.setText("图案已记录");
                    // Input is disabled once the pattern is recorded, leaving the two buttons to
                    // retry or continue.
                    activity.patternView.setEnabled(false);
                    activity.leftButton.setEnabled(true);
                    activity.rightButton.setEnabled(true);
                    activity.leftButton.setText("重试");
                    activity.rightButton.setText("继续");
                    activity.patternHelper.savePattern(pattern);
                }
                break;

            case 1:
                // A verify result of 1 counts as a match; any other value is treated as a failure.
                if (activity.patternHelper.verifyPattern(pattern) == 1) {
                    activity.tipView.setText("您的新隐私密码");
                    activity.patternView.setEnabled(false);
                    activity.leftButton.setEnabled(true);
                    activity.rightButton.setEnabled(true);
                    activity.leftButton.setText("取消");
                    activity.rightButton.setText("确认");
                } else {
                    activity.tipView.setText("请重试");
                    activity.leftButton.setText("取消");
                    activity.leftButton.setEnabled(true);
                    activity.patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                    activity.handler.postDelayed(activity.resetTask, 2000L);
                }
                break;
        }
    }
}
