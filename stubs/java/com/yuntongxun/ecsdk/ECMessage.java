// Stand-in for the Yuntongxun IM SDK (ECSDK), which no registry serves. One chat message.
package com.yuntongxun.ecsdk;

public class ECMessage implements Cloneable {
	public enum Type {
		TXT, IMAGE
	}

	public enum Direction {
		SEND, RECEIVE
	}

	private long id;
	private String msgId;
	private long msgTime;
	private String nickName;
	private String sessionId;
	private String from;
	private String to;
	private String userData;
	private ECMessageBody body;
	private Direction direction;
	private final Type type;

	private ECMessage(Type type) {
		this.type = type;
	}

	public static ECMessage createECMessage(Type type) {
		return new ECMessage(type);
	}

	ECMessage copy() {
		try {
			return (ECMessage) clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	public long getId() {
		return id;
	}

	void setId(long id) {
		this.id = id;
	}

	public String getMsgId() {
		return msgId;
	}

	void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public long getMsgTime() {
		return msgTime;
	}

	void setMsgTime(long msgTime) {
		this.msgTime = msgTime;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getForm() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public String getUserData() {
		return userData;
	}

	public void setUserData(String userData) {
		this.userData = userData;
	}

	public ECMessageBody getBody() {
		return body;
	}

	public void setBody(ECMessageBody body) {
		this.body = body;
	}

	public Direction getDirection() {
		return direction;
	}

	public void setDirection(Direction direction) {
		this.direction = direction;
	}

	public Type getType() {
		return type;
	}
}
