/*
 * Runs one tick of the resend countdown on the verify-code screen, using that activity's counter,
 * button and handler.
 */
package cn.com.lanrerex.kkzx;

class VerifyCodeCountdownRunnable implements Runnable {

	final UserVerifyCodeActivity verifyCodeActivity;

	VerifyCodeCountdownRunnable(UserVerifyCodeActivity activity) {
		verifyCodeActivity = activity;
	}

	@Override
	public void run() {
		verifyCodeActivity.countdownSeconds--;
		// Example: after a reset to 60, the button shows 重新获取(59)秒 and counts down. The tick that
		// reaches 0 restores 60 and the original text, and posts no further tick.
		if (verifyCodeActivity.countdownSeconds == 0) {
			verifyCodeActivity.countdownSeconds = 60;
			verifyCodeActivity.sendCodeButton.setClickable(true);
			verifyCodeActivity.sendCodeButton.setText("获取验证码");
		} else {
			verifyCodeActivity.sendCodeButton.setClickable(false);
			verifyCodeActivity.sendCodeButton
					.setText("重新获取(" + verifyCodeActivity.countdownSeconds + ")秒");
			verifyCodeActivity.handler.postDelayed(verifyCodeActivity.countdownTask, 1000);
		}
	}
}
