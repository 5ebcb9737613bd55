/*
 * Calls the task's listener.onStart(), wrapped as a Runnable so it can be posted to another
 * thread.
 */
package cn.com.lanrerex.kkzx.devices.chart;

class MeasureStartRunnable implements Runnable {
	final SaveBloodSugarRunnable task;

	MeasureStartRunnable(SaveBloodSugarRunnable saveBloodSugarRunnable) {
		this.task = saveBloodSugarRunnable;
	}

	public void run() {
		task.listener.onStart();
	}
}
