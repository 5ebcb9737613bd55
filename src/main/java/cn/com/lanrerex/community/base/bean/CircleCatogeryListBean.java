/*
 * Serializable read-only record of one circle listed under a category: id, image address, name and
 * title, exposed through getters only.
 */
package cn.com.lanrerex.community.base.bean;

import java.io.Serializable;

/**
 * 分类下的圈子
 */
public class CircleCatogeryListBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String imageUrl;
	private String name;
	private String title;

	public int getId() {
		return id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}
}
