/*
 * Decodes blood-pressure device packets whose command byte is buf[2] and reports them through the
 * callback: 0xfb carries the live pressure, 0xfd a status code with a message, and 0xfc the three
 * result bytes. A packet of one to three bytes matters only when it begins with 0xA5, which
 * triggers onStart.
 */
package cn.com.lanrerex.kkzx.devices.protocol.pressure;

import cn.com.lanrerex.kkzx.devices.protocol.DeviceProtocol;
import cn.com.lanrerex.kkzx.devices.protocol.PacketBuffers;

/**
 * 血压协议解析
 */
public class DeviceProtocolParser extends DeviceProtocol {
	
	private static final byte CODE_VALUE = (byte) 0xfb;// 血压值发送

	private static final byte CODE_TEXT_RESULT = (byte) 0xfd;// 状态码及提示信息
	
	private static final byte CODE_TRIPLE_RESULT = (byte) 0xfc;// 测量结果

	private static final byte CODE_RESERVED = (byte) 0x06;//未使用
	
	@Override
	public void parseData(byte[] buf, int count) {
		byte ZERO;
		byte RESULT_AFFIRM;
		byte command;
		if (count > 3) {// 此处确保buf至少有4个byte
			ZERO = buf[0];
			RESULT_AFFIRM = buf[1];
			command = buf[2];
			
			switch(command) {
			case CODE_VALUE:	// 测量过程中的数值
				if (callback != null && count > 4) {
					// Big-endian with unsigned bytes: buf[3]=0x01 and buf[4]=0x2C give 256 + 44 =
					// 300.
					int a = 256*(buf[3]&0xff);
					int b = buf[4]&0xff;
					int value = a + b;
					callback.onValue(value);
				}
				break;
			case CODE_TEXT_RESULT:	// 状态码及对应提示
				if (callback != null) {
					byte status = buf[3];
					String message = "";
					// Statuses 1, 2, 3, 5 and 12 share one message, 11 and 14 each have their own,
					// and any other status keeps the initial message.
					switch (status) {
					case 1:
					case 2:
					case 3:
					case 5:
					case 12:
						message = "";
						break;
					case 11:
						message = "";
						break;
					case 14:
						message = "";
						break;
					default:
						break;
					}
					callback.onMessage(status, message);
				}
				break;
			case CODE_TRIPLE_RESULT:
				if (callback != null && count > 6) {
					byte a = buf[4];
					byte b = buf[5];
					byte c = buf[6];
					callback.onResult(a, b, c);
					// After reporting the result the parser sends a reply three times, 300 ms
					// apart, which blocks the calling thread for about 600 ms; buffers must
					// already be set by then.
					byte[] data = {};
					buffers.send(data);
					try {
						Thread.sleep(300);
						buffers.send(data);
						Thread.sleep(300);
						buffers.send(data);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				break;
			
			default:
				break;
			}
		} else {
			if (count > 0 && callback != null) {
				if (buf[0] == (byte)0xA5) {
					callback.onStart();
				}
			}
		}
	}
	void logMessage(String msg){
	}

	@Override
	public void setBuffers(PacketBuffers buffers) {
		// Fills in this protocol's framing bytes on the supplied buffers before storing them.
		buffers.setHeaderBytes(new byte[]{});
		buffers.setBodyBytes(new byte[]{});
		buffers.setTrailerBytes(new byte[]{});
		buffers.setExtraBytes(new byte[]{});
		super.setBuffers(buffers);
	}

}
