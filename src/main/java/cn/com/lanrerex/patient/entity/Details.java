/*
 * Serializable result item within a group: item ID and name, result value, reference range, note,
 * unit, display order and a sick flag, all kept as strings and all printed by toString.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public class Details implements Serializable {
	private static final long serialVersionUID = 4791546980087343086L;
	public String itemId;// ItemId
	public String itemName;// ItemName
	public String resultValue;// ResultValue
	public String refRange;// RefRange
	public String resultNote;// ResultNote
	public String resultUnit;// ResultUnit
	public String dispOrder;// DISP_ORDER
	public String isSick;// IsSick

	@Override
	public String toString() {
		return "Details [ItemId=" + itemId + ", ItemName=" + itemName
				+ ", ResultValue=" + resultValue + ", RefRange=" + refRange
				+ ", ResultNote=" + resultNote + ", ResultUnit=" + resultUnit
				+ ", DISP_ORDER=" + dispOrder + ", IsSick=" + isSick + "]";
	}

}
