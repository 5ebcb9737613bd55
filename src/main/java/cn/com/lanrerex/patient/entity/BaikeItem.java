/*
 * Holds a generic list item with its name, two pinyin spellings, an update time kept as text and a
 * deleted flag.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public class BaikeItem implements Serializable {

	/**
	 * The fixed serialVersionUID keeps serialized instances readable while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 5248343517473663018L;

	/** 项编号 */
	public String id;
	/** 项名称 */
	public String name;
	/** 简拼 */
	public String initials;
	/** 全拼 */
	public String fullPinyin;
	/** 时间 */
	public String updateTime;
	/** 删除标志 */
	public boolean deleted;

	@Override
	public String toString() {
		return "BaikeItem [ID=" + id + ", Name=" + name + ", JP=" + initials
				+ ", QP=" + fullPinyin + ",Time="+updateTime+",Deleted="+ deleted + "]";
	}

}
