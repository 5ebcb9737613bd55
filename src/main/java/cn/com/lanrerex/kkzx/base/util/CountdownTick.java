/*
 * Runs on the Handler's thread once per timer period. It reports the remaining seconds and their
 * mm:ss form (75 gives "01:15"). At zero or below it stops the owner and calls onFinish, then
 * decrements the count.
 */
package cn.com.lanrerex.kkzx.base.util;

class CountdownTick implements Runnable {
	final CountdownTimerTask task;

	CountdownTick(CountdownTimerTask t) {
		this.task = t;
	}

	@Override
	public void run() {
		if (task.owner.listener != null)
			task.owner.listener
					.onTick(task.owner.remainingSeconds, String.format(
							"%02d:%02d",
							task.owner.remainingSeconds / 60, task.owner.remainingSeconds % 60));
		if (task.owner.remainingSeconds <= 0) {
			task.owner.stop();
			if (task.owner.listener != null)
				task.owner.listener.onFinish();
		}
		task.owner.remainingSeconds--;
	}
}
