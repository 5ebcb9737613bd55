/*
 * Counts down whole seconds on a java.util.Timer and reports each tick on the thread whose Looper
 * backs the Handler field, which is the thread that built this object. TickTask posts a
 * TickRunnable through that handler, and the runnable reads and decrements remainingSeconds and
 * calls stop() at zero.
 */
package cn.com.lanrerex.patient.util;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

public class CountdownTimer {
	private static final int DEFAULT_SECONDS = 10;
	public interface TickListener {
		public void onTick(int remainingSeconds,String timestamp);
		public void onFinish();
	}
	
	TickListener listener;
	/**
	 * -1 marks that no count was given, making start() fall back to DEFAULT_SECONDS.
	 */
	int startSeconds = -1;
	int remainingSeconds = DEFAULT_SECONDS;
	int intervalMillis = 1000;
	Timer timer = new Timer();
	TimerTask tickTask = null;
	Handler handler = new Handler();
	
	public CountdownTimer(int seconds){
		this.startSeconds = seconds;
	}
	
	public void start() {
		remainingSeconds = startSeconds == -1 ? DEFAULT_SECONDS : startSeconds;
		if (tickTask != null) {
			tickTask.cancel();
		}
		tickTask = new TickTask(this);
		// stop() cancels the Timer and sets it to null, and a cancelled Timer cannot schedule
		// again, so start() builds a new one.
		if(timer == null){
			timer = new Timer();
		}
		timer.schedule(tickTask, 0, intervalMillis);
	}
	
	public void stop() {
		if (timer != null) {
			timer.cancel();
			timer = null;
			tickTask = null;
		}
	}
	
	public void setListener(TickListener listener) {
		this.listener = listener;
	}
}
