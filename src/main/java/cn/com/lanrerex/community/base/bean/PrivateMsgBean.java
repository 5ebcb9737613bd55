/*
 * Serializable read-only single private message: the sender's user id and logo, the text, and the
 * send time kept as a string.
 */
package cn.com.lanrerex.community.base.bean;

import java.io.Serializable;

/**
 * 一条私信
 */
public class PrivateMsgBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private int userId;
	private String message;
	private String sendTime;
	private String logo;

	public int getUserId() {
		return userId;
	}

	public String getMessage() {
		return message;
	}

	public String getSendTime() {
		return sendTime;
	}

	public String getLogo() {
		return logo;
	}
}
