package cn.com.lanrerex.kkzx.base.util;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

public class CountdownTimer {
	/**
	 * 默认倒计时时间
	 */
	private static final int DEFAULT_SECONDS = 10;

	public static interface CountdownListener {
		/**
		 * 回调
		 * 
		 * @param mmss
		 *            分钟秒时间如10：30
		 * @param seconds
		 *            秒
		 */
		public void onTick(int seconds, String mmss);

		public void onFinish();
	}

	/**
	 * 回调接口
	 */
	CountdownListener listener;
	/**
	 * 倒计时总数
	 */
	int initialSeconds = -1;
	/**
	 * 剩余时间
	 */
	int remainingSeconds = DEFAULT_SECONDS;
	/**
	 * 循环间隔
	 */
	int intervalMillis = 1000;
	/**
	 * 定时任务
	 */
	Timer timer = new Timer();
	TimerTask task = null;
	/**
	 * 刷新
	 */
	Handler handler = new Handler();

	/**
	 * The Handler field binds to the constructing thread's Looper. Construct this on a Looper
	 * thread, such as the UI thread, where every callback will run.
	 */
	public CountdownTimer(int seconds) {
		this.initialSeconds = seconds;
	}

	/**
	 * 开始循环
	 */
	public void start() {
		// -1 means no count was given, and start then uses DEFAULT_SECONDS.
		if (initialSeconds == -1) {
			remainingSeconds = DEFAULT_SECONDS;
		} else {
			remainingSeconds = initialSeconds;
		}
		// stop nulls both timer and task, so start recreates them. Calling start twice without
		// stop cancels the running task and schedules a fresh one.
		if (task != null)
			task.cancel();
		task = new CountdownTimerTask(this);
		if (timer == null)
			timer = new Timer();
		// The first tick fires at once, then every intervalMillis.
		timer.schedule(task, 0, intervalMillis);
	}

	/**
	 * 循环结束
	 */
	public void stop() {
		if (timer != null) {
			timer.cancel();
			timer = null;
			task = null;
		}
	}

	/**
	 * 设置回调
	 * 
	 * @param listener
	 */
	public void setListener(CountdownListener listener) {
		this.listener = listener;
	}
}
