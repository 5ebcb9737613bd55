/*
 * Serializable read-only post tag inside a circle: a display name paired with its numeric id.
 */
package cn.com.lanrerex.community.base.bean;

import java.io.Serializable;

/**
 * 圈子里的帖子标签
 */
public class CircleTagBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private int id;

	public String getName() {
		return name;
	}

	public int getId() {
		return id;
	}
}
