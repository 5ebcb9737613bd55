/*
 * Shows the loading dialog of the callback's DeviceListActivity; DeviceBindListCallback posts this
 * in onStart and removes it in isValid.
 */
package cn.com.lanrerex.kkzx.devices;

class ShowProgressRunnable implements Runnable {
	
	final DeviceBindListCallback callback;

	ShowProgressRunnable(DeviceBindListCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.loadingDialog.show();
	}
}
