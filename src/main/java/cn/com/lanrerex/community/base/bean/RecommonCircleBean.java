/*
 * Serializable read-only circle entry: image address, name, title, id and two int counters, person
 * and postsCount, all exposed through getters only.
 */
package cn.com.lanrerex.community.base.bean;

import java.io.Serializable;

/**
 * 圈子（我的圈子、推荐圈子）
 */
public class RecommonCircleBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String imageUrl;
	private String name;
	private String title;
	private int id;
	private int person;
	private int postsCount;

	public String getImageUrl() {
		return imageUrl;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public int getId() {
		return id;
	}

	public int getPerson() {
		return person;
	}

	public int getPostsCount() {
		return postsCount;
	}
}
