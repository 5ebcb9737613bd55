/*
 * Background thread for UpdatePhoneActivity that sends 61 messages, one second apart, with arg1
 * from 60 down to 0 and the Button as obj, to the static UpdatePhoneActivity.handler.
 */
package cn.com.lanrerex.patient.ui;

import android.os.Message;
import android.widget.Button;

/**
 * 倒计时
 * 
 * 
 */
class UpdatePhoneCountdownThread extends Thread {

	final UpdatePhoneActivity activity;
	private final Button button;

	UpdatePhoneCountdownThread(UpdatePhoneActivity activity, Button button) {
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
			UpdatePhoneActivity.handler.sendMessage(message);
			try {
				// Sleeping after each send spaces updates one second apart, so the final 0 arrives
				// about 60 seconds after start; an interrupt is only logged.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
