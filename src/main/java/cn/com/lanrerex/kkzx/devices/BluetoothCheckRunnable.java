/*
 * On each run, starts waiting for device data once Bluetooth is enabled, and otherwise asks the
 * activity to schedule another check.
 */
package cn.com.lanrerex.kkzx.devices;

/**
 * 蓝牙打开后开始等待数据，否则一秒后再查
 */
class BluetoothCheckRunnable implements Runnable {

	final DeviceConnectActivity activity;

	BluetoothCheckRunnable(DeviceConnectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.bluetoothHelper.isBluetoothEnabled()) {
			activity.startWaitingForData();
		} else {
			activity.scheduleRetry();
		}
	}
}
