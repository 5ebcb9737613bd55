/*
 * Serializable wiki detail for one item: name, code, abbreviation, short name, an error message,
 * directory entries, related BaikeItem entries, a like count and a liked flag.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.List;

public class WikiDetailV2 implements Serializable{
	private static final long serialVersionUID = -6241913840028453819L;
	
	public String itemName;               //XMMC
	public String itemCode;               //XMBH
	public String itemAbbr;               //XMBM
	public String itemShortName;       //XMJC
	public String error;
	public List<WikiDetailV2Dirs> directories;       //ML
	public List<BaikeItem> relatedItems;            //XGXM
	/**
	 * likeCount and isLiked are strings, so they are compared or parsed as text rather than held
	 * as numbers or booleans.
	 */
	public String likeCount;				//DZCS
	public String isLiked;					//IsDZ
	
	public WikiDetailV2() {
		super();
	}

	@Override
	public String toString() {
		return "WikiDetailV2 [XMMC=" + itemName + ", XMBH="
				+ itemCode + ", XMBM=" + itemAbbr + ", XMJC=" + itemShortName
				+ ", error=" + error + ", ML=" + directories
				+ ", XGXM=" + relatedItems + ", DZCS=" + likeCount
				+ ", IsDZ=" + isLiked + "]";
	}
	
}
