package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

/**
 * Values and reference bounds are Strings, so range checks need parsing first.
 */
public class CheckItem implements Serializable {
	
	private static final long serialVersionUID = 1641240563905013861L;
	
	/**
	 * TJ_TJBG_LR_XM 体检报告录入项目<br>
	 * TJPH 体检批号<br>
	 */
	public  String  checkBatchNo;
	/**
	 * XMBH <br>
	 */
	public  String  itemCode;
	/**
	 * XMMC <br>
	 */
	public  String  itemName;
	/**
     * JGZ <br> 
     */
	public  String  normalValue;
	/**
     * JLDW <br> 
     */
	public  String  unit;
	/**
     * CKXX <br> 
     */
	public  String  refLow;
	/**
     * CKSX <br> 
     */
	public  String  refHigh;
	/**
     * TS 提示 <br> 
     */
	public  String  tip;
	/**
     * HYBH <br> 
     */
	public  String  memberCode;
	/**
     * YLZD_1 <br> 
     */
	public  String  customField1;
	/**
     * YLZD_2 <br> 
     */
	public  String  customField2;
	/**
     * YLZD_3 <br> 
     */
	public  String  customField3;
	/**
     * SJLX 数据类型 <br> 
     */
	public  String  dataType;
	/**
     * FLBH <br> 
     */
	public  String  categoryCode;
	/**
     * FLMC <br> 
     */
	public  String  categoryName;
	
	/**
	 * Every field stays null until assigned.
	 */
	public CheckItem() {
		super();
	}

	@Override
	public String toString() {
		// Labels use the short codes documented on each field.
		return "TJ_TJBG_LR_XM [TJPH=" + checkBatchNo + ", XMBH=" + itemCode
				+ ", XMMC=" + itemName + ", JGZ=" + normalValue + ", JLDW="
				+ unit + ", CKXX=" + refLow + ", CKSX=" + refHigh + ", TS="
				+ tip + ", HYBH=" + memberCode + ", YLZD_1=" + customField1
				+ ", YLZD_2=" + customField2 + ", YLZD_3=" + customField3
				+ ", SJLX=" + dataType + ", FLBH=" + categoryCode + ", FLMC="
				+ categoryName + "]";
	}
	
	
}
