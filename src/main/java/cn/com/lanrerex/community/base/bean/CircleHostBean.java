/*
 * Holds an id, a quanzhu string and an imaggUrl string as a serializable value object. The
 * constructor sets only the first two, so imaggUrl stays null until setImaggUrl is called.
 */
package cn.com.lanrerex.community.base.bean;

import java.io.Serializable;

public class CircleHostBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;

	private String quanzhu;
	
	private String imaggUrl;

	public CircleHostBean(int id, String quanzhu) {
		super();
		this.id = id;
		this.quanzhu = quanzhu;
	}
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getQuanzhu() {
		return quanzhu;
	}

	public void setQuanzhu(String quanzhu) {
		this.quanzhu = quanzhu;
	}

	/**
	 * Static accessor that returns the fixed serialVersionUID of 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getImaggUrl() {
		return imaggUrl;
	}

	public void setImaggUrl(String imaggUrl) {
		this.imaggUrl = imaggUrl;
	}
	

}
