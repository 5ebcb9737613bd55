// Stand-in for the Yuntongxun IM SDK (ECSDK), which no registry serves. A group notice (the app has no groups; the in-process delivery sends none).
package com.yuntongxun.ecsdk.im.group;

public class ECGroupNoticeMessage {
	public enum ECGroupMessageType {
		JOIN, QUIT, DISMISS
	}

	private final String msgId;
	private final String groupId;
	private final String groupName;
	private final String sender;
	private final String dateCreated;
	private final ECGroupMessageType type;

	public ECGroupNoticeMessage(String msgId, String groupId, String groupName, String sender, String dateCreated,
			ECGroupMessageType type) {
		this.msgId = msgId;
		this.groupId = groupId;
		this.groupName = groupName;
		this.sender = sender;
		this.dateCreated = dateCreated;
		this.type = type;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getSender() {
		return sender;
	}

	public String getDateCreated() {
		return dateCreated;
	}

	public ECGroupMessageType getType() {
		return type;
	}
}
