/*
 * Background thread that shows a long, centred error toast with the holder's context, preparing
 * its own Looper so the toast can run off the main thread.
 */
package cn.com.lanrerex.patient.common;

import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

class ErrorToastThread extends Thread {
	final AppContextHolder holder;
	
	ErrorToastThread(AppContextHolder holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		// Toast needs a Looper on this thread; loop() then blocks, keeping the thread alive.
		Looper.prepare();
		try {
			Toast t = Toast.makeText(this.holder.context, "很抱歉,程序出现异常,3秒后退出!",
					Toast.LENGTH_LONG);
			t.setGravity(Gravity.CENTER, 0, 0);
			t.show();
		} catch (Exception e) {
		}
		Looper.loop();
	}
}
