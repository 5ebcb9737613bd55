/*
 * Runs a once-a-second countdown on the activity's auth button by reposting itself through the
 * activity's handler; the seconds count lives in the activity.
 */
package cn.com.lanrerex.patient.ui;

/**
 * 60秒倒计时任务
 * 
 *
 */
class CountdownTask implements Runnable {

	final OtherLoginBindPhoneActivity activity;
	
	
	CountdownTask(OtherLoginBindPhoneActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		// The count is decremented first, so a count of 60 shows 59 on the first run. Reaching 0
		// resets it to 60, re-enables the button and stops the reposting.
		activity.countdownSeconds -- ;
		if (activity.countdownSeconds == 0) {
			activity.countdownSeconds = 60;
			activity.authButton.setClickable(true);
			activity.authButton.setText("获取验证码");
		} else {
			activity.authButton.setClickable(false);
			activity.authButton.setText("重新获取(" + activity.countdownSeconds + ")秒");
			activity.handler.postDelayed(activity.countdownTask, 1000);
		}

	}
	
}
