/*
 * Serializable template entry for one report input item. It describes the item with its code,
 * name, unit, reference bounds, standard code and description, and places it with category,
 * display order, deletion flag and data type and subtype. Every field is public and set directly,
 * and the class has no logic beyond toString.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public class CheckItemTemplate  implements Serializable{
	
	private static final long serialVersionUID = 4163262851718774034L;
	
	/**
     * "_ID" <br> 
     */
	public long recordId;
	/**
     * "XMBH" <br> 
     */
	public  String  itemCode;
	/**
     * "XMMC" <br> 
     */
	public  String  itemName;
	/**
     * "JLDW" <br> 
     */
	public  String  unit;
	/**
     * "CKXX" <br> 
     */
	public  String  refLow;
	/**
     * "CKSX" <br> 
     */
	public  String  refHigh;
	/**
     * "CKXXN" <br> 
     */
	public  String  refLowN;
	/**
     * "CKSXN" <br> 
     */
	public  String  refHighN;
	/**
     * "BZBH" <br> 
     */
	public  String  standardCode;
	/**
     * "SM" <br> 
     */
	public  String  description;

	public  String  sourceTag;

	public  String  parentCode;

	public String remark;

	public  String  flag;
	
	/**
     * "FLBH" <br> 
     */
	public  String  categoryCode;

	/**
     * "FLMC" <br> 
     */
	public  String  categoryName;

	/**
	 * Kept as a String, unlike the int display order in CheckCategory, so a text comparison puts
	 * "10" before "9"; parse it before sorting numerically.
	 */
	public  String  displayOrder;
	/**
     * "SFSC" <br> 
     */
	public  String  isDeleted;
	
	public  String  dataType;
	/**
	 * "SJSZX" <br>
	 */
	public  String  dataTypeSub;
	public  String  refUnit;
	
	public CheckItemTemplate() {
		super();
	}

	@Override
	public String toString() {
		// recordId, sourceTag, parentCode and flag are not printed, and refUnit appears under the
		// JGZ key.
		return "TJ_TJBG_LR_XMBZ [XMBH=" + itemCode + ", XMMC=" + itemName
				+ ", JLDW=" + unit + ", CKXX=" + refLow + ", CKSX=" + refHigh
				+ ", CKXXN=" + refLowN + ", CKSXN=" + refHighN + ", BZBH="
				+ standardCode + ", SM=" + description + ", FLBH="
				+ categoryCode + ", FLMC=" + categoryName + ", XSSX="
				+ displayOrder + ", SFSC=" + isDeleted + ", BZ=" + remark+ ", SJLX=" + dataType
				+ ", SJSZX=" + dataTypeSub + ", JGZ=" + refUnit + "]";
	}

}
