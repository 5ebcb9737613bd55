/*
 * Serializable value object whose JYJBFLBH field carries a BK_JYJBFL key, linking each record to
 * one BK_JYJBFL entry; toString prints all six public string fields.
 */
package cn.com.lanrerex.patient.reflect;

import java.io.Serializable;

public class BK_JYJBXX implements Serializable {
	private static final long serialVersionUID = -3856252443975871594L;
	/**
	 * 疾病表标识
	 */
	public String JYJBBH;

	/**
	 * BK_JYJBFL 外键
	 */
	public String JYJBFLBH;
	
	public String JYJBMC;
	/**
	 * 茶水间疾病简介
	 */
	public String JJ;
	/**
	 * 茶水间疾病健康建议
	 */
	public String JKJY;
	
	/**
	 * Held as a plain String, so no date or time format is checked here.
	 */
	public String GXSJ;
	
	public String toString() {
		return "BK_JYJBXX [JYJBBH=" + JYJBBH + ", JYJBFLBH=" + JYJBFLBH
				+ ", JYJBMC=" + JYJBMC + ", JJ=" + JJ + ", JKJY=" + JKJY
				+ ", GXSJ=" + GXSJ + "]";
	}
	
}
