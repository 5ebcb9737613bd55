/*
 * Persists one conversation entry as a row of table im_session through the xUtils DbUtils
 * annotations. IMMessage.toIMSession fills its preview text, time, type, identifiers, display name
 * and photo from a message. KSMC, ZCMC, YYMC and unreadCount are not touched there and change only
 * through their own setters. DDBH and sessionId start as empty strings instead of null.
 */
package cn.com.lanrerex.kkzx.yszx.im.model;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 会话主数据
 *
 */
@Table(name = "im_session")
public class IMSession {
	/**
	 * 序号
	 */
	@Column(column = "id")
	private int id;
	@Column(column = "ZXBH")
	private String ZXBH;
	@Column(column = "DDBH")
	private String DDBH = "";
	@Column(column = "sessionId")
	private String sessionId = "";
	@Column(column = "HYBH")
	private String HYBH;
	@Column(column = "text")
	private String text;
	@Column(column = "ZPURL")
	private String ZPURL;
	@Column(column = "XM")
	private String XM;
	@Column(column = "KSMC")
	private String KSMC;
	@Column(column = "ZCMC")
	private String ZCMC;
	@Column(column = "YYMC")
	private String YYMC;
	/**
	 * Starts at zero, and only setUnreadCount changes it.
	 */
	@Column(column = "unreadCount")
	private int unreadCount = 0;
	@Column(column = "YSBH")
	private String YSBH;
	@Column(column = "msgType")
	private int msgType; // 消息类型
	/**
	 * Filled from IMMessage.msgTime by toIMSession, in the same unit as that value.
	 */
	@Column(column = "dateTime")
	private long dateTime;

	public String getDDBH() {
		return DDBH;
	}

	/**
	 * Maps null to "" so this value matches the '' column default that ImDBMigrationHelper1 adds.
	 */
	public void setDDBH(String dDBH) {
		this.DDBH = dDBH;
		if(this.DDBH ==null){
			this.DDBH = "";
		}
	}

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	/**
	 * Stores the enum's code. A null argument throws NullPointerException.
	 */
	public void setMsgType(MsgType msgType) {
		this.msgType = msgType.getCode();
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

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getHYBH() {
		return HYBH;
	}

	public void setHYBH(String hYBH) {
		this.HYBH = hYBH;
	}

	public int getUnreadCount() {
		return unreadCount;
	}

	public void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public long getDateTime() {
		return dateTime;
	}

	public void setDateTime(long dateTime) {
		this.dateTime = dateTime;
	}

	public String getZPURL() {
		return ZPURL;
	}

	public void setZPURL(String zPURL) {
		this.ZPURL = zPURL;
	}

	public String getXM() {
		return XM;
	}

	public void setXM(String xM) {
		this.XM = xM;
	}

	public String getKSMC() {
		return KSMC;
	}

	public void setKSMC(String kSMC) {
		this.KSMC = kSMC;
	}

	public String getZCMC() {
		return ZCMC;
	}

	public void setZCMC(String zCMC) {
		this.ZCMC = zCMC;
	}

	public String getYYMC() {
		return YYMC;
	}

	public void setYYMC(String yYMC) {
		this.YYMC = yYMC;
	}

	public String getYSBH() {
		return YSBH;
	}

	public void setYSBH(String ysbh) {
		this.YSBH = ysbh;
	}

}
