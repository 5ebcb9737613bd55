/*
 * Serializable read-only record of one circle a user has joined: logo, name, type, id, title and
 * two int counters, person and repry. Every field has only a getter, so an instance is fixed once
 * filled.
 */
package cn.com.lanrerex.community.base.bean;

import java.io.Serializable;

/**
 * 某人加入的圈子
 */
public class CircleBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String logo;
	private String name;
	private String type;
	private int person;
	private int repry;
	private int cricleId;
	private String title;

	public String getLogo() {
		return logo;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public int getPerson() {
		return person;
	}

	public int getRepry() {
		return repry;
	}

	public int getCricleId() {
		return cricleId;
	}

	public String getTitle() {
		return title;
	}
}
