/*
 * Runs one tick of the resend-code countdown on the phone screen and reposts the activity's
 * countdown task every second through the activity's handler.
 */
package cn.com.lanrerex.kkzx;

class PhoneCountdownRunnable implements Runnable {

	final UserPhoneActivity phoneActivity;

	PhoneCountdownRunnable(UserPhoneActivity activity) {
		phoneActivity = activity;
	}

	@Override
	public void run() {
		phoneActivity.countdownSeconds--;
		// Example: starting from 60, the ticks show 59 down to 1 with the button disabled. At 0
		// the counter resets to 60, the button is re-enabled and nothing is reposted.
		if (phoneActivity.countdownSeconds == 0) {
			phoneActivity.countdownSeconds = 60;
			phoneActivity.sendCodeButton.setClickable(true);
			phoneActivity.sendCodeButton.setText("获取验证码");
		} else {
			phoneActivity.sendCodeButton.setClickable(false);
			phoneActivity.sendCodeButton
					.setText("重新获取(" + phoneActivity.countdownSeconds + ")秒");
			phoneActivity.countdownHandler.postDelayed(phoneActivity.countdownTask, 1000);
		}
	}
}
