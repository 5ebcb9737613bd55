/*
 * Bridges the connection manager to the screen. State changes become status text, and raw bytes go
 * to a protocol parser whose value, message and result callbacks also end up as status text. Every
 * screen update is posted through runOnUiThread, so the text view and button are only touched on
 * the UI thread.
 */
package cn.com.lanrerex.kkzx.devices;

import cn.com.lanrerex.kkzx.devices.listener.ConnectionListener;
import cn.com.lanrerex.kkzx.devices.protocol.DeviceCallback;
import cn.com.lanrerex.kkzx.devices.protocol.pressure.DeviceProtocolParser;
import cn.com.lanrerex.kkzx.devices.state.MessageState;

/**
 * 连接状态显示在提示栏；收到的数据按血压协议解析，测量中的数值和结果也显示在提示栏
 */
class DeviceConnectionCallback implements ConnectionListener {

	final DeviceConnectActivity activity;
	/**
	 * The parser lives as long as this callback, so successive reads all reach the same instance.
	 */
	private final DeviceProtocolParser parser = new DeviceProtocolParser();

	DeviceConnectionCallback(DeviceConnectActivity activity) {
		this.activity = activity;
		parser.setCallback(new DeviceCallback() {
			@Override
			public void onValue(int value) {
				showTips("测量中 " + value);
			}

			@Override
			public void onMessage(int status, String message) {
				showTips(message);
			}

			@Override
			public void onResult(int a, int b, int c) {
				// For example, a=120, b=80 and c=72 show "120/80  72".
				showTips(a + "/" + b + "  " + c);
			}
		});
	}

	private void showTips(final String text) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.tipsView.setText(text);
			}
		});
	}

	@Override
	public void onStateChanged(final int state) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				switch (state) {
				case MessageState.MESSAGE_STATE_CONNECTED:
					activity.tipsView.setText("已连接");
					break;
				case MessageState.MESSAGE_STATE_CONNECTING:
					activity.tipsView.setText("正在连接");
					break;
				case MessageState.MESSAGE_STATE_LISTEN:
					activity.tipsView.setText("等待设备数据");
					break;
				// Any other state, including NONE after a failed connect or a stop, re-enables the
				// connect button and leaves the text unchanged.
				default:
					activity.setConnectEnabled(true);
					break;
				}
			}
		});
	}

	@Override
	public void onDataRead(byte[] buffer, int count) {
		// Bytes are parsed on the calling thread; only the resulting text is posted to the UI
		// thread.
		parser.parseData(buffer, count);
	}
}
