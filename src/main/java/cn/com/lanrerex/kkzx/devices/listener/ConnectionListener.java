/*
 * The callback pair a connection reports to: state codes from MessageState and raw bytes that were
 * read.
 */
package cn.com.lanrerex.kkzx.devices.listener;

/**
 * 连接管理器的监听：状态变化（MessageState）与收到的设备数据
 */
public interface ConnectionListener {

	void onStateChanged(int state);

	void onDataRead(byte[] buffer, int count);
}
