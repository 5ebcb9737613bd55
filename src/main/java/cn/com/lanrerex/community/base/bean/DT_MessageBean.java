/*
 * Serializable read-only summary of one private-message conversation: sender id, name and icon, an
 * int isRead flag, and the send time and text, both kept as strings.
 */
package cn.com.lanrerex.community.base.bean;

import java.io.Serializable;

/**
 * 动态--私信会话
 */
public class DT_MessageBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private int senderId;
	private String senderName;
	private String senderIcon;
	private int isRead;
	private String sendTime;
	private String sendContent;

	public int getSenderId() {
		return senderId;
	}

	public String getSenderName() {
		return senderName;
	}

	public String getSenderIcon() {
		return senderIcon;
	}

	public int getIsRead() {
		return isRead;
	}

	public String getSendTime() {
		return sendTime;
	}

	public String getSendContent() {
		return sendContent;
	}
}
