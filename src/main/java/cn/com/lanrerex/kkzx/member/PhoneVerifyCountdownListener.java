/*
 * Drives the send-code button from a countdown. While the countdown ticks, the button is disabled
 * and shows the remaining seconds. When it finishes, the button is re-enabled with its send label.
 */
package cn.com.lanrerex.kkzx.member;

import cn.com.lanrerex.kkzx.base.util.CountdownTimer;

class PhoneVerifyCountdownListener implements CountdownTimer.CountdownListener {
    final PhoneVerifyActivity activity;

    PhoneVerifyCountdownListener(PhoneVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.sendCodeText.setText("发送验证码");
        activity.sendCodeText.setEnabled(true);
    }

    @Override
    public void onTick(int seconds, String mmss) {
        activity.sendCodeText.setText(String.format("%s秒后重新发送", seconds));
        activity.sendCodeText.setEnabled(false);
    }
}
