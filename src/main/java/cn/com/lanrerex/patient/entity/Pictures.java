/*
 * Serializable picture record with id, url, time and type, all kept as strings and printed by
 * toString.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public class Pictures implements Serializable {
	private static final long serialVersionUID = 8747587559491198607L;

	public String id;
	public String url;
	public String time;
	public String type;

	@Override
	public String toString() {
		return "Pictures [id=" + id + ", url=" + url + ", time=" + time
				+ ", type=" + type + "]";
	}
}
