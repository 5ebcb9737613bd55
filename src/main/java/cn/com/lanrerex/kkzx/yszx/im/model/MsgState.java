/*
 * Maps a message's send outcome to the int code stored in IMMessage.state, 0 for failed and 1 for
 * success. fromCode reverses getCode.
 */
package cn.com.lanrerex.kkzx.yszx.im.model;

public enum MsgState {
	SendFailed(0, "发送失败"), SendSuccess(1, "发送成功");

	private final int code;
	private final String description;

	private MsgState(int code, String description) {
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
	public static MsgState fromCode(int code) {
		// Linear scan over values(). A code such as 2 matches nothing and returns null, so callers
		// must handle null.
		for (MsgState each : MsgState.values()) {
			if (each.code == code) {
				return each;
			}
		}
		return null;
	}

}
