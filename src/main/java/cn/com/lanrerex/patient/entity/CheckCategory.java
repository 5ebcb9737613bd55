/*
 * Serializable record for one check category, holding its code, name, display order, deletion
 * flag, remark and list type, all public and set directly.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public class CheckCategory implements Serializable {
	private static final long serialVersionUID = 7241280157758691941L;
	/**
     * FLBH <br> 
     */
	public String categoryCode;
	/**
     * FLMC <br> 
     */
	public String categoryName;
	
	/**
	 * A plain int, so a category that is built with the no-arg constructor and never filled in has
	 * display order 0.
	 */
	public int displayOrder;
	/**
     * SFSC 是否删除 <br> 
     */
	public String isDeleted;
	/**
     * BZ 备注<br> 
     */
	public String remark;
	/**
     * LB 类别<br> 
     */
	public String listType;
	
	public CheckCategory() {
		super();
	}

	@Override
	public String toString() {
		return "TJ_TJBG_LR_XMFL [FLBH=" + categoryCode + ", FLMC="
				+ categoryName + ", XSSX=" + displayOrder + ", SFSC="
				+ isDeleted + ", BZ=" + remark + ", LB=" + listType + "]";
	}
	
	
}
