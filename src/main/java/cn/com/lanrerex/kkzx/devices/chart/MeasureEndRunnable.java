/*
 * Calls the task's listener.onFinish(), wrapped as a Runnable so it can be posted to another
 * thread.
 */
package cn.com.lanrerex.kkzx.devices.chart;

class MeasureEndRunnable implements Runnable {
	final SaveBloodSugarRunnable task;

	MeasureEndRunnable(SaveBloodSugarRunnable saveBloodSugarRunnable) {
		this.task = saveBloodSugarRunnable;
	}

	public void run() {
		task.listener.onFinish();
	}
}
