/*
 * When run, starts the connection manager, which moves it into its listening state.
 */
package cn.com.lanrerex.kkzx.devices;

/**
 * 让连接管理器等待设备连接并发送数据
 */
class WaitForDataRunnable implements Runnable {

	final DeviceConnectActivity activity;

	WaitForDataRunnable(DeviceConnectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.connectionManager.start();
	}
}
