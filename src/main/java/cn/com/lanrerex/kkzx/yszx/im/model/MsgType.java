/*
 * Maps a message kind to the int code stored in the msgType column of messages and sessions, with
 * codes 0 to 3. fromCode reverses getCode.
 */
package cn.com.lanrerex.kkzx.yszx.im.model;

/**
 * 消息类型
 */
public enum MsgType {
	Text(0, "文字"), Media(1, "媒体"), Image(2, "图片"),Tips(3, "其它");

	private final int code;
	private final String description;

	private MsgType(int code, String description) {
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
	public static MsgType fromCode(int code) {
		// Linear scan over values(). Codes outside 0 to 3 return null rather than throwing an
		// exception.
		for (MsgType each : MsgType.values()) {
			if (each.code == code) {
				return each;
			}
		}
		return null;
	}

}
