/*
 * Serializable record of one post in a post list. It combines post data (id, name, content,
 * images, time, likes), author data (user id, nickname), circle data (id, logo, title, admins) and
 * int flags for top, fresh and essence. backNumber is the only field with a setter, so it is the
 * one value callers can change after the record is filled.
 */
package cn.com.lanrerex.community.base.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 帖子列表里的一条帖子
 */
public class NewPostBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The only field with a setter; every other field stays fixed once the record is filled.
	 */
	private int backNumber;
	private String name;
	private int id;
	private String imageUrl;
	private String content;
	private String belong;
	private int cricleId;
	private String time;
	private int isTop;
	private int isFresh;
	private int isEssence;
	private String nickName;
	private String contentImageUrl;
	private int userId;
	private int zan;
	private String cricleLogo;
	private String cricleTitle;
	/**
	 * Admins reuse CircleHostBean, the same type that CirclPostBean and CircleDetailBean use for
	 * circle owners.
	 */
	private List<CircleHostBean> cricleAdmin;

	public int getBackNumber() {
		return backNumber;
	}

	public void setBackNumber(int backNumber) {
		this.backNumber = backNumber;
	}

	public String getName() {
		return name;
	}

	public int getId() {
		return id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getContent() {
		return content;
	}

	public String getBelong() {
		return belong;
	}

	public int getCricleId() {
		return cricleId;
	}

	public String getTime() {
		return time;
	}

	public int getIsTop() {
		return isTop;
	}

	public int getIsFresh() {
		return isFresh;
	}

	public int getIsEssence() {
		return isEssence;
	}

	public String getNickName() {
		return nickName;
	}

	public String getContentImageUrl() {
		return contentImageUrl;
	}

	public int getUserId() {
		return userId;
	}

	public int getZan() {
		return zan;
	}

	public String getCricleLogo() {
		return cricleLogo;
	}

	public String getCricleTitle() {
		return cricleTitle;
	}

	public List<CircleHostBean> getCricleAdmin() {
		return cricleAdmin;
	}
}
