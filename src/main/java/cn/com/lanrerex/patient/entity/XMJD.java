/*
 * Serializable holder of an item name, its list of ItemDescription entries and an error string,
 * each printed under its column-style key.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class XMJD implements Serializable {
	private static final long serialVersionUID = -7669673110204554041L;
	/**
	 * 项目名称
	 */
	public String itemName;
	public ArrayList<ItemDescription> diagnosisList;
	public String error;
	
	public XMJD() {
		super();
	}

	@Override
	public String toString() {
		return "XMJD [XMMC=" + itemName + ", xmjds=" + diagnosisList + ", error=" + error
				+ "]";
	}

	
}
