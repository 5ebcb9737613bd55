/*
 * Turns either an IM session or a PushMessage into one display-ready message with the same title,
 * content, time and unread-count fields. Every constructor chains to the private one, which hands
 * out a default code from a static counter. The public constructors then replace that code with a
 * supplied non-empty one. Equality and hashing rest on msgCode alone, so two entries built from
 * the same session or push id count as the same message.
 */
package cn.com.lanrerex.patient.entity;

import android.text.TextUtils;

import cn.com.lanrerex.kkzx.yszx.im.model.IMSession;
import cn.com.lanrerex.kkzx.yszx.im.model.MsgType;
import cn.com.lanrerex.kkzx.devices.chart.DateUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class PushMessage2 implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Starts at -1, so the first object built gets code XXBH0, the next XXBH1, and so on; being
	 * static, it is not serialised and restarts with each process.
	 */
	private static int idCounter = -1;

	/**
	 * XXBH
	 */
	public String msgCode;
	/**
	 * XXXS
	 */
	public int unreadCount = 0;
	/**
	 * TIME_MILLIS
	 */
	public long timeMillis;
	/**
	 * EXTRAS_DATA <br>
	 */
	public Object extrasData;
	/**
	 * ZTBH <br>
	 */
	public String topicCode;
	/**
	 * ZTMC <br>
	 */
	public String topicName;
	/**
	 * FLMC <br>
	 */
	public String categoryName;
	/**
	 * ZTLX <br>
	 */
	public String topicType;
	public String msgSource;
	public String logoUrl;
	public String title;
	public String content;
	public String pushTime;
	public String pushAddress;
	public String msgLocation;

	/**
	 * Every other constructor runs this first, so the counter advances even when a real code later
	 * replaces the default.
	 */
	private PushMessage2() {
		idCounter++;
		msgCode = "XXBH" + Integer.toString(idCounter);
	}

	public PushMessage2(String msgCode) {
		this();

		// A null or empty code keeps the counter-based default; for example, new PushMessage2("")
		// as the first instance ends with msgCode XXBH0.
		if (!TextUtils.isEmpty(msgCode)) {
			this.msgCode = msgCode;
		}
	}

	public PushMessage2(IMSession session) {
		// The code is getDDBH and getYSBH joined by a pipe, e.g. "A1|B2", so it is never empty and
		// always replaces the default; session must be non-null.
		this(session.getDDBH() + "|" + session.getYSBH());

		this.msgSource = "RecTxtImgMsg";
		this.timeMillis = session.getDateTime();
		// pushTime and timeMillis both come from the same session time, formatted with the pattern
		// that the PushMessage constructor parses back.
		this.pushTime = DateUtils.format(session.getDateTime(), "yyyy-MM-dd HH:mm:ss");
		this.title = session.getXM();
		this.logoUrl = session.getZPURL();

		MsgType msgType = MsgType.fromCode(session.getMsgType());
		// A Text message with an empty body and any type other than Text or Image get the same
		// placeholder, while images show a fixed bracketed label instead of their data.
		switch (msgType) {
		case Text:
			if (TextUtils.isEmpty(session.getText()))
				this.content = "暂无消息";
			else
				this.content = session.getText();
			break;
		case Image:
			this.content = "[图片]";
			break;
		default:
			this.content = "暂无消息";
			break;
		}

		this.unreadCount = session.getUnreadCount();
	}
	
	public PushMessage2(PushMessage pushMessage) {
		this(pushMessage.msgId);
		
		this.msgSource = pushMessage.extrasYs;
		this.msgLocation = pushMessage.extrasWz;
		this.content = pushMessage.content;
		this.title = pushMessage.title;
		// Only the exact string "true" counts as read; null, "TRUE" or any other value yields one
		// unread message.
		this.unreadCount = "true".equals(pushMessage.readed) ? 0 : 1;
		this.pushTime = pushMessage.time;
		
		try {
			// Same pattern that the IM constructor passes to DateUtils.format.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
			// A null or unparseable time throws here, and the catch sets timeMillis to 0 (the
			// epoch) while pushTime keeps the raw string.
			this.timeMillis = simpleDateFormat.parse(pushMessage.time).getTime();
		}
		catch (Exception e) {
			this.timeMillis = 0;
		}
	}

	@Override
	public String toString() {
		return "PushMsgEx [XXXS=" + unreadCount + ", TIME_MILLIS=" + timeMillis + ", EXTRAS_DATA=" + extrasData + ", XXBH=" + msgCode + ", ZTMC=" + topicName + ", XXBT=" + title
				+ ", FLMC=" + categoryName + ", XXYS=" + msgSource + ", ZTLX=" + topicType + ", ZTBH=" + topicCode + ", LogoUrl=" + logoUrl + ", XXWZ=" + msgLocation
				+ ", CONTENTMSG=" + content + ", TSSJ=" + pushTime + ", TSDZ=" + pushAddress + "]";
	}

	@Override
	public int hashCode() {
		// Hashes only msgCode, matching equals; a null code gives 31 * 1 + 0 = 31.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((msgCode == null) ? 0 : msgCode.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires an exact class match, so a subclass instance never equals a PushMessage2, even
		// with the same code.
		if (getClass() != obj.getClass())
			return false;
		PushMessage2 other = (PushMessage2) obj;
		if (msgCode == null) {
			if (other.msgCode != null)
				return false;
		} else if (!msgCode.equals(other.msgCode))
			return false;
		return true;
	}
	
	/**
	 * Compares pushAddress with the string "0"; null or any other text returns false.
	 */
	public boolean isAddressZero() {
		return "0".equals(pushAddress);
	}
	
}
