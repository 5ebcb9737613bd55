/*
 * Serializable value object with two public string fields; toString renders both and prints null
 * for any field left unset.
 */
package cn.com.lanrerex.patient.reflect;

import java.io.Serializable;

public class BK_JYJBFL implements Serializable {
	private static final long serialVersionUID = 132911434707213534L;
	/**
	 * BK_JYJBFL 表主键
	 */
	public String JYJBFLBH;
	/**
	 * 茶水间疾病类别分类名称
	 */
	public String JYJBFLMC;
	public String toString() {
		return "BK_JYJBFL [JYJBFLBH=" + JYJBFLBH + ", JYJBFLMC=" + JYJBFLMC
				+ "]";
	}

}
