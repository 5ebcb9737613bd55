/*
 * Serializable read-only record of one circle category: display name, numeric id, image address
 * and remark, exposed through getters only.
 */
package cn.com.lanrerex.community.base.bean;

import java.io.Serializable;

/**
 * 圈子分类
 */
public class CircleCatogeryBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private int id;
	private String imageUrl;
	private String remark;

	public String getName() {
		return name;
	}

	public int getId() {
		return id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getRemark() {
		return remark;
	}
}
