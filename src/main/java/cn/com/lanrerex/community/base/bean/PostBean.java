/*
 * Serializable record of one post inside a circle: id, title, an int number, top, fresh and
 * essence int flags, and logo, author and date strings. number is the only field with a setter, so
 * it alone can be changed in place.
 */
package cn.com.lanrerex.community.base.bean;

import java.io.Serializable;

/**
 * 圈子里的一条帖子
 */
public class PostBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String title;
	private int number;
	private int isFresh;
	private int isEssence;
	private int isTop;
	private String logoUrl;
	private String user;
	private String date;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public int getIsFresh() {
		return isFresh;
	}

	public int getIsEssence() {
		return isEssence;
	}

	public int getIsTop() {
		return isTop;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public String getUser() {
		return user;
	}

	public String getDate() {
		return date;
	}
}
