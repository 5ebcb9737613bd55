/*
 * Serializable value object of three public string fields, a name and two pinyin forms per their
 * comments; toString prints all three.
 */
package cn.com.lanrerex.patient.reflect;

import java.io.Serializable;

public class BK_YPXXX implements Serializable{

	private static final long serialVersionUID = -5397021638569563679L;
	/**
	 * BK_YPXXX 表中的药品名称;搜索药品时返回
	 */
	public String YPMC;
	/**
	 * 简拼;搜索药品时返回
	 */
	public String JP;
	/**
	 * 全拼;搜索药品时返回
	 */
	public String QP;
	
	public String toString() {
		return "BK_YPXXX [YPMC=" + YPMC + ", JP=" + JP + ", QP=" + QP + "]";
	}
}
