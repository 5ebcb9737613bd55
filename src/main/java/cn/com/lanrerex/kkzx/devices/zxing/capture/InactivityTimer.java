/*
 * Finishes the given activity after five minutes with no reported activity, using one runnable
 * posted on the main looper. onActivity and onResume remove and repost it, which restarts the
 * countdown; onPause and shutdown only cancel it.
 */
package cn.com.lanrerex.kkzx.devices.zxing.capture;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 扫码界面无操作 5 分钟后自动关闭
 */
public class InactivityTimer {

	/**
	 * 5 * 60 * 1000 = 300000 milliseconds.
	 */
	static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

	private final Activity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable finishRunnable = new Runnable() {
		@Override
		public void run() {
			activity.finish();
		}
	};

	public InactivityTimer(Activity activity) {
		this.activity = activity;
	}

	// 有操作：重新计时
	public void onActivity() {
		handler.removeCallbacks(finishRunnable);
		handler.postDelayed(finishRunnable, INACTIVITY_DELAY_MS);
	}

	public void onResume() {
		onActivity();
	}

	public void onPause() {
		handler.removeCallbacks(finishRunnable);
	}

	public void shutdown() {
		handler.removeCallbacks(finishRunnable);
	}
}
