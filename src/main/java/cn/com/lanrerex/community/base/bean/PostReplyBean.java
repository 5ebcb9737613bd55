/*
 * Holds one reply to a post as flat fields: a one_ group for the reply and its author, a two_
 * group with its own name, date, order, id and content, and a like status and count. Each field is
 * set by its own setter and starts as null or zero. Nothing ties the groups together or checks
 * their values.
 */
package cn.com.lanrerex.community.base.bean;

import java.io.Serializable;

/**
 * 帖子回复实体
 */
public class PostReplyBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * one_imageUrl and one_userImageUrl are independent fields, both commented as the replier's
	 * avatar. Each has its own getter and setter, and neither falls back to the other.
	 */
	private String one_imageUrl;	//回复者头像
	
	private String one_userName;	//回复者姓名
	
	private String one_date;		//回复时间
	                                                               
	/**
	 * two_squence and two_replyId are Strings, but squence and one_replyId are ints. Callers
	 * comparing or sorting across the two groups must convert one side.
	 */
	private int squence;        	//回复排序
	
	private String one_content;	//回复者的回复内容

	private int one_replyId;		// 回复ID

	private String one_userImageUrl;// 回复者头像地址

	private int one_userId;		//回复者用户ID

	private String two_userName;	

	private String two_date;

	private String two_squence;

	private String two_replyId;

	private String two_content;
	
	/**
	 * Stored as a raw int; the class defines no named values for it.
	 */
	private int one_praiseStatus;	//用户对该条回复的点赞状况

	/**
	 * Not changed when one_praiseStatus changes, so callers update both.
	 */
	private int one_praiseCount;	//点赞数
	
	public String getOne_imageUrl() {
		return one_imageUrl;
	}

	public void setOne_imageUrl(String one_imageUrl) {
		this.one_imageUrl = one_imageUrl;
	}

	public String getTwo_squence() {
		return two_squence;
	}

	public void setTwo_squence(String two_squence) {
		this.two_squence = two_squence;
	}

	public int getSquence() {
		return squence;
	}

	public void setSquence(int squence) {
		this.squence = squence;
	}

	public String getTwo_userName() {
		return two_userName;
	}

	public void setTwo_userName(String two_userName) {
		this.two_userName = two_userName;
	}

	public String getTwo_date() {
		return two_date;
	}

	public void setTwo_date(String two_date) {
		this.two_date = two_date;
	}

	public String getTwo_replyId() {
		return two_replyId;
	}

	public void setTwo_replyId(String two_replyId) {
		this.two_replyId = two_replyId;
	}

	public String getTwo_content() {
		return two_content;
	}

	public void setTwo_content(String two_content) {
		this.two_content = two_content;
	}

	public String getOne_userName() {
		return one_userName;
	}

	public void setOne_userName(String one_userName) {
		this.one_userName = one_userName;
	}


	public String getOne_userImageUrl() {
		return one_userImageUrl;
	}

	public void setOne_userImageUrl(String one_userImageUrl) {
		this.one_userImageUrl = one_userImageUrl;
	}

	public int getOne_userId() {
		return one_userId;
	}

	public void setOne_userId(int one_userId) {
		this.one_userId = one_userId;
	}

	public String getOne_content() {
		return one_content;
	}

	public void setOne_content(String one_content) {
		this.one_content = one_content;
	}

	public int getOne_replyId() {
		return one_replyId;
	}

	public void setOne_replyId(int one_replyId) {
		this.one_replyId = one_replyId;
	}

	public String getOne_date() {
		return one_date;
	}

	public void setOne_date(String one_date) {
		this.one_date = one_date;
	}

	public int getOne_praiseStatus() {
		return one_praiseStatus;
	}

	public void setOne_praiseStatus(int one_praiseStatus) {
		this.one_praiseStatus = one_praiseStatus;
	}

	public int getOne_praiseCount() {
		return one_praiseCount;
	}

	public void setOne_praiseCount(int one_praiseCount) {
		this.one_praiseCount = one_praiseCount;
	}

	/**
	 * Returns the fixed serialVersionUID, 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
