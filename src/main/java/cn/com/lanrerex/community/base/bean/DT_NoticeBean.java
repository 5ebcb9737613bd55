/*
 * Carries one notice record as plain fields with getters, setters and a toString that prints every
 * field. Nothing validates or links the fields: ids, the read flag and the type codes are stored
 * as given. A new instance holds null strings and zero ints.
 */
package cn.com.lanrerex.community.base.bean;

import java.io.Serializable;

/**
 * 消息动态类
 */
public class DT_NoticeBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * formId is a String while inFormId is an int; they are separate fields and nothing copies one
	 * into the other.
	 */
	private String formId;
	private int userId;
	/**
	 * Stored as an int with no range check; the class gives no meaning to particular values.
	 */
	private int isRead;
	private int postsId;
	private int inFormId;
	private String userIcon;
	private String nickName;
	private String formTime;
	private String postsTitle;
	private String belongCircle;
	/**
	 * Kept alongside the int opreaterType. Setting one does not update the other, so callers must
	 * keep the pair consistent.
	 */
	private String opreaterTypeName;
	public String getOpreaterTypeName() {
		return opreaterTypeName;
	}
	public void setOpreaterTypeName(String opreaterTypeName) {
		this.opreaterTypeName = opreaterTypeName;
	}
	/**
	 * Numeric partner of belongCircle; the two are set independently.
	 */
	private int belongCircleId;
	private int opreaterType;
	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public int getIsRead() {
		return isRead;
	}
	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}
	public int getPostsId() {
		return postsId;
	}
	public void setPostsId(int postsId) {
		this.postsId = postsId;
	}
	public String getFormId() {
		return formId;
	}
	public void setFormId(String formId) {
		this.formId = formId;
	}
	public String getUserIcon() {
		return userIcon;
	}
	public void setUserIcon(String userIcon) {
		this.userIcon = userIcon;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public String getFormTime() {
		return formTime;
	}
	public void setFormTime(String formTime) {
		this.formTime = formTime;
	}
	public String getPostsTitle() {
		return postsTitle;
	}
	public void setPostsTitle(String postsTitle) {
		this.postsTitle = postsTitle;
	}
	public String getBelongCircle() {
		return belongCircle;
	}
	public void setBelongCircle(String belongCircle) {
		this.belongCircle = belongCircle;
	}
	public int getBelongCircleId() {
		return belongCircleId;
	}
	public void setBelongCircleId(int belongCircleId) {
		this.belongCircleId = belongCircleId;
	}
	public int getOpreaterType() {
		return opreaterType;
	}
	public void setOpreaterType(int opreaterType) {
		this.opreaterType = opreaterType;
	}
	public int getInFormId() {
		return inFormId;
	}
	public void setInFormId(int inFormId) {
		this.inFormId = inFormId;
	}
	@Override
	public String toString() {
		// Joins all thirteen instance fields in a fixed order. A new bean prints, for example,
		// formId=null and userId=0, since unset strings print as null.
		return "DT_NoticeBean [formId=" + formId + ", userId=" + userId
				+ ", isRead=" + isRead + ", postsId=" + postsId + ", inFormId="
				+ inFormId + ", userIcon=" + userIcon + ", nickName="
				+ nickName + ", formTime=" + formTime + ", postsTitle="
				+ postsTitle + ", belongCircle=" + belongCircle
				+ ", opreaterTypeName=" + opreaterTypeName
				+ ", belongCircleId=" + belongCircleId + ", opreaterType="
				+ opreaterType + "]";
	}
	
	

}
