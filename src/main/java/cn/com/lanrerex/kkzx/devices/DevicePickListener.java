/*
 * When a device is chosen from the picker, stops discovery, shows which device is being connected
 * and passes its address to the connection manager.
 */
package cn.com.lanrerex.kkzx.devices;

import cn.com.lanrerex.kkzx.devices.widget.DevicePickerPopup;

/**
 * 选中设备后停止搜索并连接它
 */
class DevicePickListener implements DevicePickerPopup.OnDevicePickListener {

	final DeviceConnectActivity activity;

	DevicePickListener(DeviceConnectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDevicePicked(String name, String address) {
		activity.bluetoothHelper.stopDiscovery();
		activity.tipsView.setText("正在连接 " + name);
		activity.connectionManager.connect(address);
	}
}
