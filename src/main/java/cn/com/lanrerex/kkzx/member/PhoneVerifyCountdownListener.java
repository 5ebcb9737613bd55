package cn.com.lanrerex.kkzx.member;

import cn.com.lanrerex.kkzx.base.util.CountdownTimer;

class PhoneVerifyCountdownListener implements CountdownTimer.CountdownListener {
    final PhoneVerifyActivity activity;

    PhoneVerifyCountdownListener(PhoneVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountdownFinished() {
        activity.sendCodeText.setText("发送验证码");
        activity.sendCodeText.setEnabled(true);
    }

    @Override
    public void onCountdownTick(int index, String key) {
        activity.sendCodeText.setText(String.format("%s秒后重新发送", index));
        activity.sendCodeText.setEnabled(false);
    }
}
