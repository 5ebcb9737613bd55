/*
 * Persists one chat message as a row of table im_message, with each annotated field mapped to the
 * column of the same name by xUtils DbUtils. The setters that take an enum store that enum's
 * integer code, so the columns hold plain ints. toIMSession copies the message into an IMSession,
 * using the direction code to pick which side's name and photo to show. DDBH starts as an empty
 * string, and setDDBH turns null back into one, matching the '' default that ImDBMigrationHelper1
 * gives the column.
 */
package cn.com.lanrerex.kkzx.yszx.im.model;

import android.text.TextUtils;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 消息主数据
 *
 */
@Table(name = "im_message")
public class IMMessage {
	/**
	 * 主键
	 */
	@Column(column = "id")
	private int id;
	@Column(column = "ZXBH")
	private String ZXBH;
	@Column(column = "HYBH")
	private String HYBH;
	@Column(column = "GLBH")
	private String GLBH;
	/**
	 * Starts empty rather than null, so toIMSession passes "" when no order value was ever set.
	 */
	@Column(column = "DDBH")
	private String DDBH = "";
	/**
	 * 消息id
	 */
	@Column(column = "msgId")
	private String msgId;
	/**
	 * 消息时间
	 */
	@Column(column = "msgTime")
	private long msgTime;
	@Column(column = "nickName")
	private String nickName;
	@Column(column = "sessionId")
	private String sessionId;
	@Column(column = "body")
	private String body;
	/**
	 * 消息的方向 0：发送 1：接收
	 */
	@Column(column = "direction")
	private int direction;
	@Column(column = "isUnread")
	private boolean isUnread;
	@Column(column = "shouldShowTime")
	private boolean shouldShowTime;
	@Column(column = "processing")
	private int processing;
	@Column(column = "recordTime")
	private long recordTime;
	@Column(column = "headImage")
	private String headImage;
	@Column(column = "bigImageUrl")
	private String bigImageUrl;
	@Column(column = "msgType")
	private int msgType; // 消息类型
	@Column(column = "state")
	private int state;
	@Column(column = "toUser")
	private String toUser;
	@Column(column = "toUserNickName")
	private String toUserNickName;
	@Column(column = "toUserHeadImage")
	private String toUserHeadImage;

	public String getDDBH() {
		return DDBH;
	}

	/**
	 * Maps null to "" so the field and the session it is copied into never receive null through
	 * this setter.
	 */
	public void setDDBH(String dDBH) {
		this.DDBH = dDBH;
		if(this.DDBH==null){
			this.DDBH = "";
		}
	}

	public String getToUserHeadImage() {
		return toUserHeadImage;
	}

	public void setToUserHeadImage(String toUserHeadImage) {
		this.toUserHeadImage = toUserHeadImage;
	}

	public String getGLBH() {
		return GLBH;
	}

	public void setGLBH(String gLBH) {
		GLBH = gLBH;
	}

	public boolean isShouldShowTime() {
		return shouldShowTime;
	}

	public boolean isUnread() {
		return isUnread;
	}

	public void setUnread(boolean isUnread) {
		this.isUnread = isUnread;
	}

	public void setShouldShowTime(boolean shouldShowTime) {
		this.shouldShowTime = shouldShowTime;
	}

	public int getProcessing() {
		return processing;
	}

	public void setProcessing(int processing) {
		this.processing = processing;
	}

	public long getRecordTime() {
		return recordTime;
	}

	public void setRecordTime(long recordTime) {
		this.recordTime = recordTime;
	}

	public String getHeadImage() {
		return headImage;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

	public String getHYBH() {
		return HYBH;
	}

	public void setHYBH(String hYBH) {
		this.HYBH = hYBH;
	}

	public String getBigImageUrl() {
		return bigImageUrl;
	}

	public void setBigImageUrl(String bigImageUrl) {
		this.bigImageUrl = bigImageUrl;
	}

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	/**
	 * Stores msgType.getCode(), for example Image becomes 2. A null enum throws
	 * NullPointerException here, unlike the int overload.
	 */
	public void setMsgType(MsgType msgType) {
		this.msgType = msgType.getCode();
	}

	public int getState() {
		return state;
	}

	/**
	 * Stores the code, so SendSuccess becomes 1 and SendFailed becomes 0. A null argument throws
	 * NullPointerException.
	 */
	public void setState(MsgState state) {
		this.state = state.getCode();
	}

	public void setState(int state) {
		this.state = state;
	}


	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getZXBH() {
		return ZXBH;
	}

	public void setZXBH(String zXBH) {
		this.ZXBH = zXBH;
	}

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public void setMsgTime(long msgTime) {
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

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public int getDirection() {
		return direction;
	}

	public String getToUser() {
		return toUser;
	}

	public void setToUser(String toUser) {
		this.toUser = toUser;
	}

	/**
	 * Stores the code, Send as 0 and Receive as 1. A null argument throws NullPointerException.
	 */
	public void setDirection(MsgDirection direction) {
		this.direction = direction.getCode();
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public String getToUserNickName() {
		return toUserNickName;
	}

	public void setToUserNickName(String toUserNickName) {
		this.toUserNickName = toUserNickName;
	}


	/**
	 * Overwrites the given session's fields from this message and does not create or save a
	 * session itself. sessionId fills both the session's sessionId and YSBH. A null session throws
	 * NullPointerException on the first call.
	 */
	public void toIMSession(IMSession session) {
		session.setHYBH(HYBH);
		session.setSessionId(sessionId);
		session.setText(body);
		session.setMsgType(msgType);
		session.setZXBH(ZXBH);
		session.setYSBH(sessionId);
		session.setDateTime(msgTime);
		session.setDDBH(DDBH);
		// On a received message the session shows the sender: headImage is copied only when it is
		// non-empty, so a blank one keeps the session's current photo. On a sent message both
		// recipient fields are copied even when null. For example, direction 0 with toUserNickName
		// "A" sets XM to "A".
		if (direction == MsgDirection.Receive.getCode()) {
			if (!TextUtils.isEmpty(headImage)) {
				session.setZPURL(headImage);
			}
			session.setXM(nickName);
		} else {
			session.setZPURL(toUserHeadImage);
			session.setXM(toUserNickName);
		}

	}


}
