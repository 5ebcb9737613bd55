/*
 * Serializable city record. toString returns only the name, so wherever a City is turned into
 * text, only the name appears.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

/**
 * 城市：编号、名称、所属省份编号。
 */
public class City implements Serializable {
	private static final long serialVersionUID = 1L;
	public String id;
	public String name;
	public String provinceId;

	public City() {
	}

	public City(String id, String name, String provinceId) {
		this.id = id;
		this.name = name;
		this.provinceId = provinceId;
	}

	@Override
	public String toString() {
		return name;
	}
}
