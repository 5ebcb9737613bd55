/*
 * Holds the byte sequences that frame a packet: header, body, trailer and the bytes after the
 * trailer. Each is an empty array until it is set, and subclasses supply send, which writes a
 * command. The setters store the given array itself rather than a copy.
 */
package cn.com.lanrerex.kkzx.devices.protocol;

public abstract class PacketBuffers {
	
	private byte[] headerBytes = new byte[0];// 包头
	
	private byte[] bodyBytes = new byte[0];// 包头与包尾之间字节
	
	private byte[] trailerBytes = new byte[0];// 包尾
	
	private byte[] extraBytes = new byte[0];// 有些协议中, 在包尾后面的字节

	public byte[] getBodyBytes() {
		return bodyBytes;
	}

	public void setBodyBytes(byte[] bodyBytes) {
		this.bodyBytes = bodyBytes;
	}

	public byte[] getExtraBytes() {
		return extraBytes;
	}

	public void setExtraBytes(byte[] extraBytes) {
		this.extraBytes = extraBytes;
	}

	public byte[] getHeaderBytes() {
		return headerBytes;
	}
	/**
	 * 设置包头字节
	 * @param headerBytes
	 */
	public void setHeaderBytes(byte[] headerBytes) {
		this.headerBytes = headerBytes;
	}

	public byte[] getTrailerBytes() {
		return trailerBytes;
	}

	public void setTrailerBytes(byte[] trailer) {
		this.trailerBytes = trailer;
	}
	
	public abstract void send(byte[] cmd);
}
