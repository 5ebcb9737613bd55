package cn.com.lanrerex.kkzx.devices.models;

/**
 * 消息通知
 */
public enum Msg
{
	// 正在连接
	MESSAGE_STATE_CONNECTING,
	// 未连接
	MESSAGE_STATE_NONE,
	// 连接成功
	MESSAGE_STATE_CONNECTED;
}
