/*
 * Serializable reference standard for one check item: the item code and name, its unit, two pairs
 * of lower and upper reference bounds kept as strings, a standard code and a description.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public class CheckItemStandard implements Serializable {
	private static final long serialVersionUID = -3453971750348806629L;
	
	/**
     * "_ID" <br> 
     */
	public  long  recordId;
	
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

	/**
	 * The flag, sortNo and extraCode fields are left out of toString, so they do not show in
	 * printed output.
	 */
	public  String  flag;
	
	public  String  sortNo;

	public String extraCode;

	public CheckItemStandard() {
		super();
	}

	@Override
	public String toString() {
		// recordId is a primitive long, so an unset record prints as 0 rather than null.
		return "TJBG_XMBZ [_ID=" + recordId + ",XMBH=" + itemCode
				+ ",XMMC=" + itemName + ",JLDW=" + unit + ",CKXX=" + refLow
				+ ",CKSX=" + refHigh + ",CKXXN=" + refLowN + ",CKSXN="
				+ refHighN + ",BZBH=" + standardCode + ",SM=" + description + "]";
	}
}
