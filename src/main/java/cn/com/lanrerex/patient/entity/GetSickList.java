/*
 * Serializable two-level list of BaikeItem entries, with the child lists in childData, plus an int
 * record count.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetSickList implements Serializable {
	private static final long serialVersionUID = 4614584600201697612L;
	public ArrayList<BaikeItem> data;
	public List<List<BaikeItem>> childData;
	public int recordCount;

	@Override
	public String toString() {
		return "GetSickList [data=" + data + ",child_data=" + childData
				+ ", recordcount=" + recordCount + "]";
	}

	/**
	 * Empties both lists in place, skipping any that are null, and leaves recordCount as it is.
	 */
	public void clearAll() {
		if (data != null)
			data.clear();
		if (childData != null)
			childData.clear();
	}
}
