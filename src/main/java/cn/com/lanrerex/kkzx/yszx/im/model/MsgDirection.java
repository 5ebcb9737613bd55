/*
 * Maps a message direction to the int code kept in IMMessage.direction, 0 for sent and 1 for
 * received. fromCode reverses getCode.
 */
package cn.com.lanrerex.kkzx.yszx.im.model;

/**
 * 消息发送方向
 */
public enum MsgDirection {
	Send(0, "发送"), Receive(1, "接收");

	private final int code;
	private final String description;

	private MsgDirection(int code, String description) {
		this.code = code;
		this.description = description;
	}

	public int getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * 根据code返回枚举
	 * 
	 * @param code
	 * @return
	 */
	public static MsgDirection fromCode(int code) {
		// Scans values() in order. Any code other than 0 or 1 returns null, so callers must check
		// for null before using the result.
		for (MsgDirection each : MsgDirection.values()) {
			if (each.code == code) {
				return each;
			}
		}
		return null;
	}

}
