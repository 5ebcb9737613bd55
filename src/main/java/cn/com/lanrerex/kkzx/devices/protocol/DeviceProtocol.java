/*
 * Base for device parsers: callers set the callback and the PacketBuffers, both null until set,
 * and parseData decodes the first count bytes of buf.
 */
package cn.com.lanrerex.kkzx.devices.protocol;

public abstract class DeviceProtocol {

	protected DeviceCallback callback = null;
	protected PacketBuffers buffers = null;
	public void setCallback(DeviceCallback callback) {
		this.callback = callback;
	}

	public void setBuffers(PacketBuffers buffers) {
		this.buffers = buffers;
	}
	
	public abstract void parseData(byte[] buf, int count);
}
