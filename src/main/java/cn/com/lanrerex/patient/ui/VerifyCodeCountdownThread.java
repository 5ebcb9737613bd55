/*
 * Background thread for VerifyCodeActivity that counts a resend countdown from 60 down to 0, one
 * message per second, carrying the Button to update.
 */
package cn.com.lanrerex.patient.ui;

import android.os.Message;
import android.widget.Button;

/**
 * 倒计时
 */
class VerifyCodeCountdownThread extends Thread {

	final VerifyCodeActivity activity;
	private final Button button;
	
	VerifyCodeCountdownThread(VerifyCodeActivity activity, Button button) {
		super();
		this.activity = activity;
		this.button = button;
	}

	@Override
	public void run() {
		for (int i = 60; i >= 0; i--) {
			Message message = Message.obtain();
			message.obj = button;
			message.arg1 = i;
			// Messages go to the static VerifyCodeActivity.uiHandler, which updates the button on
			// its own thread; arg1 runs 60, 59, and so on down to 0.
			VerifyCodeActivity.uiHandler.sendMessage(message);
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				// Interrupts are printed and otherwise ignored, so the countdown always runs to 0.
				e.printStackTrace();
			}
		}
	}
}
