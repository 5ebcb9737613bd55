/*
 * Serializable read-only circle that is not yet created: image, name, title, id and an addZan
 * counter, all exposed through getters only.
 */
package cn.com.lanrerex.community.base.bean;

import java.io.Serializable;

/**
 * 待创建的圈子
 */
public class WaitToCreate implements Serializable {

	private static final long serialVersionUID = 1L;

	private String image;
	private String name;
	private String title;
	private int addZan;
	private int id;

	public String getImage() {
		return image;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public int getAddZan() {
		return addZan;
	}

	public int getId() {
		return id;
	}
}
