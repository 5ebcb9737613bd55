package cn.com.lanrerex.kkzx.devices.bluetooth;

import android.content.Context;

import cn.com.lanrerex.kkzx.devices.listener.ConnectionListener;
import cn.com.lanrerex.kkzx.devices.state.MessageState;

/**
 * STAND-IN for the Bluetooth link to a blood pressure meter (a device, not rebuilt here). It keeps
 * the connection state the screen reads and reports each change to its listener; no radio is
 * opened, so a connect attempt ends unconnected.
 */
public class ConnectionManager {

	private final Context context;
	private ConnectionListener listener;
	private int state = MessageState.MESSAGE_STATE_NONE;

	public ConnectionManager(Context context) {
		this.context = context;
	}

	public void setConnectionListener(ConnectionListener listener) {
		this.listener = listener;
	}

	public synchronized int getState() {
		return state;
	}

	private synchronized void setState(int newState) {
		state = newState;
		if (listener != null) {
			listener.onStateChanged(newState);
		}
	}

	// 等待设备连接并发送数据
	public void start() {
		setState(MessageState.MESSAGE_STATE_LISTEN);
	}

	// 连接指定地址的设备：没有设备可达，连接失败
	public void connect(String address) {
		setState(MessageState.MESSAGE_STATE_CONNECTING);
		setState(MessageState.MESSAGE_STATE_NONE);
	}

	public void stop() {
		setState(MessageState.MESSAGE_STATE_NONE);
	}
}
