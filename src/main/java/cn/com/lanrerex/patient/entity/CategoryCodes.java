/*
 * Holds the four category code strings, 001 to 004, that tag record categories as noted beside
 * each constant; the class has no instance state.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public class CategoryCodes implements Serializable{
	//CategoryCode；分类标记，001:入院记录
	public static final String CODE_001 = "001";
	//CategoryCode；分类标记，002：出院记录
	public static final String CODE_002 = "002";
	//CategoryCode；分类标记，003：病理记录
	public static final String CODE_003 = "003";
	//CategoryCode；分类标记，004：检验检查
	public static final String CODE_004 = "004";
	
	private static final long serialVersionUID = -1145128545953005187L;
}
