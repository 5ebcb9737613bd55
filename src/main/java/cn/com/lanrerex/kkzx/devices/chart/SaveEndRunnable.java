/*
 * BloodPressureSaveTask posts this through runOnUiThread so that its callback's onFinish runs on
 * the UI thread.
 */
package cn.com.lanrerex.kkzx.devices.chart;

class SaveEndRunnable implements Runnable {
	final BloodPressureSaveTask task;

	SaveEndRunnable(BloodPressureSaveTask BloodPressureSaveTask) {
		this.task = BloodPressureSaveTask;
	}

	public void run() {
		task.callback.onFinish();
	}
}
