/*
 * Serializable message shown in a message list, built empty, with a given id, or from an
 * IMSession. The no-argument constructor takes ids from a static counter shared by all instances;
 * the other two run it first and then replace msgId. equals and hashCode use msgId alone, so two
 * messages with the same id count as one in sets and maps even when their contents differ.
 */
package cn.com.lanrerex.patient.entity;

import android.text.TextUtils;

import cn.com.lanrerex.kkzx.yszx.im.model.IMSession;
import cn.com.lanrerex.kkzx.yszx.im.model.MsgType;
import cn.com.lanrerex.kkzx.devices.chart.DateUtils;

import java.io.Serializable;

public class PushMessage implements Serializable{
	
	public static final String TAG_REPORT = "Report";
	
	public static final String TAG_T = "T";
	public static final String TAG_W = "W";
	public static final String TAG_Z = "Z";
	public static final String TAG_F = "F";
	public static final String TAG_R = "R";
	public static final String TAG_TZ = "TZ";
	public static final String TAG_HT = "HT";
	
	
	public static final String REC_TXT_IMG_MSG = "RecTxtImgMsg";//文字图片消息
	public static final String TAG_M = "M";
	private static final long serialVersionUID = 2082348032393078034L;

	public String time;
	public String readed;
	public String title;// 消息标题
	public String content;// 消息内容
	public String extrasWz;
	public String extrasYs;
	public String msgId;// 消息ID
	public Object extrasData;// 消息其他内容
	
	/**
	 * Starts at -1, so the first no-argument construction yields id "0", the next "1", and so on;
	 * the other constructors also advance it.
	 */
	private static int nextId = -1;
	
	public PushMessage() {
		nextId++;
		this.msgId = Integer.toString(nextId);
	}
	
	/**
	 * Calls this() first, so the counter advances before the given id replaces the generated one.
	 */
	public PushMessage(String msgId) {
		this();
		this.msgId = msgId;
	}
	
	
	/**
	 * IMSession转PushMessage
	 * @param session
	 */
	public PushMessage(IMSession session){
		this();
		msgId = session.getYSBH();
		// Marks the message as a text and image message using REC_TXT_IMG_MSG.
		extrasYs = REC_TXT_IMG_MSG;
		time = DateUtils.format(session.getDateTime(), "yyyy-MM-dd HH:mm:ss");
		
		
		title = session.getXM();
		extrasWz = session.getZPURL();
		MsgType msgType = MsgType.fromCode(session.getMsgType());
		
		// Text messages show their text, or the fallback when the text is empty; images show a
		// fixed image marker; any other type shows the fallback.
		switch (msgType) {
		case Text:
			if(TextUtils.isEmpty(session.getText())){
				content = "暂无消息";
			}else{
				content = session.getText();
			}
				
			break;
		case Image:
			content = "[图片]";
			break;
		default:
			content = "暂无消息";
			break;
		}
		
		
		
		// Stored as the string "true" when the session has no unread messages and "false"
		// otherwise; an unread count of 3, for example, gives "false".
		readed = Boolean.toString(session.getUnreadCount()==0);
	}

	@Override
	public String toString() {
		return "PushMessage [time=" + time + ", readed="
				+ readed + ", n_title=" + title + ", n_content=" + content
				+ ", n_extras_WZ=" + extrasWz + ", n_extras_YS=" + extrasYs
				+ ", msg_id=" + msgId + ", n_extras_data=" + extrasData + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((msgId == null) ? 0 : msgId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class check, so a subclass instance never equals a PushMessage.
		if (getClass() != obj.getClass())
			return false;
		PushMessage other = (PushMessage) obj;
		if (msgId == null) {
			if (other.msgId != null)
				return false;
		} else if (!msgId.equals(other.msgId))
			return false;
		return true;
	}
	
}
