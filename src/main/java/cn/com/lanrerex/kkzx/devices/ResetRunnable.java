/*
 * Empties the picker's device list and re-enables the connect button, which puts the screen back
 * to its state before a search.
 */
package cn.com.lanrerex.kkzx.devices;

/**
 * 断开后复位：清空设备列表，按钮恢复可用
 */
class ResetRunnable implements Runnable {

	final DeviceConnectActivity activity;

	ResetRunnable(DeviceConnectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.devicePickerDialog.reset();
		activity.setConnectEnabled(true);
	}
}
