/*
 * Re-enables the connect button when the picker closes in any state other than connected, so
 * closing it without a successful connection leaves the button usable.
 */
package cn.com.lanrerex.kkzx.devices;

import android.widget.PopupWindow;

import cn.com.lanrerex.kkzx.devices.state.MessageState;

/**
 * 关闭设备选择框而没有连接时，按钮恢复可用
 */
class PickerDismissListener implements PopupWindow.OnDismissListener {

	final DeviceConnectActivity activity;

	PickerDismissListener(DeviceConnectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		if (activity.connectionManager.getState() != MessageState.MESSAGE_STATE_CONNECTED) {
			activity.setConnectEnabled(true);
		}
	}
}
