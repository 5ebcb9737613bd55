/*
 * Background thread that sends 61 messages, one per second, with arg1 counting from 60 down to 0
 * and the TextView as obj, to ResetPasswordActivity.sHandler.
 */
package cn.com.lanrerex.patient.ui;

import android.os.Message;
import android.widget.TextView;

/**
 * 计时任务
 * 
 *
 */
class CountdownThread extends Thread {
	
	final ResetPasswordActivity activity;
	private final TextView textView;

	CountdownThread(ResetPasswordActivity activity, TextView textView) {
		super();
		this.activity = activity;
		this.textView = textView;
	}

	@Override
	public void run() {
		for (int i = 60; i >= 0; i--) {
			// The view is not touched on this thread; the handler applies each update on its own
			// thread.
			Message message = Message.obtain();
			message.obj = textView;
			message.arg1 = i;
			ResetPasswordActivity.sHandler.sendMessage(message);
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				// An interrupt is only logged, so the loop goes on and the countdown still reaches
				// 0.
				e.printStackTrace();
			}
		}
	}
	
}
