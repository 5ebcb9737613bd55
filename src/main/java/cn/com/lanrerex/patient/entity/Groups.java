/*
 * Serializable group of result Details with its ID, item name, doctor and summary, plus a list of
 * Pictures in extraItems. toString leaves out extraItems.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class Groups implements Serializable {
	private static final long serialVersionUID = -8869295995339597043L;

	public ArrayList<Details> details;

	public String groupId;// GroupID
	public String itemName;// ItemName
	public String doctor;// Doctor
	public String summary;// Summary
	public ArrayList<Pictures> extraItems;

	@Override
	public String toString() {
		return "Groups [GroupID=" + groupId + ", ItemName=" + itemName
				+ ", Doctor=" + doctor + ", Summary=" + summary + ", details="
				+ details + "]";
	}

}
