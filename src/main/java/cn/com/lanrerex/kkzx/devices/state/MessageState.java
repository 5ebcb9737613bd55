/*
 * Integer connection state codes, running from not connected (0) up to connected (3).
 */
package cn.com.lanrerex.kkzx.devices.state;

/**
 * 蓝牙连接状态
 */
public class MessageState {

	public static final int MESSAGE_STATE_NONE = 0; // 未连接
	public static final int MESSAGE_STATE_LISTEN = 1; // 等待设备连接
	public static final int MESSAGE_STATE_CONNECTING = 2; // 正在连接
	public static final int MESSAGE_STATE_CONNECTED = 3; // 已连接
}
