/*
 * BloodPressureSaveTask posts this through runOnUiThread so that its callback's onStart runs on
 * the UI thread.
 */
package cn.com.lanrerex.kkzx.devices.chart;

class SaveStartRunnable implements Runnable {
	final BloodPressureSaveTask task;

	SaveStartRunnable(BloodPressureSaveTask BloodPressureSaveTask) {
		this.task = BloodPressureSaveTask;
	}

	public void run() {
		task.callback.onStart();
	}
}
