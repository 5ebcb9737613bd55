// Stand-in for the Yuntongxun IM SDK (ECSDK), which no registry serves. A notice about a message (the in-process delivery sends none).
package com.yuntongxun.ecsdk.im;

public class ECMessageNotify {
	public enum NotifyType {
		DELETE, READ
	}

	private final String msgId;
	private final String dateCreated;
	private final NotifyType notifyType;

	public ECMessageNotify(String msgId, String dateCreated, NotifyType notifyType) {
		this.msgId = msgId;
		this.dateCreated = dateCreated;
		this.notifyType = notifyType;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getDateCreated() {
		return dateCreated;
	}

	public NotifyType getNotifyType() {
		return notifyType;
	}
}
