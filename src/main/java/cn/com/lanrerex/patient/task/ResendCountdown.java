/*
 * Drives the send button of an SmsCodeTask during the wait after a code is sent. Each tick
 * rewrites the button label with the whole seconds left, and the finish makes the button clickable
 * again with the blue style and resend label.
 */
package cn.com.lanrerex.patient.task;

import android.os.CountDownTimer;

import com.lanrerex.kkol.R;

class ResendCountdown extends CountDownTimer {

    final SmsCodeTask owner;

    ResendCountdown(SmsCodeTask owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59999 ms left shows 59.
        owner.sendButton.setText("重新获取(" + millisUntilFinished / 1000 + "秒)");
    }

    @Override
    public void onFinish() {
        owner.sendButton.setClickable(true);
        owner.setButtonState(R.drawable.selector_btn_blue_shape, "重新获取");
    }
}
