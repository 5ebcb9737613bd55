/*
 * Serializable value object of three public string fields; toString prints all three as name=value
 * pairs, with null for any unset one.
 */
package cn.com.lanrerex.patient.reflect;

import java.io.Serializable;

public class BK_YPJG implements Serializable {
	private static final long serialVersionUID = 3444790398071518961L;
	/**
	 * BK_YPJG 表主键
	 */
	public String YPJGBH;
	/**
	 * 药品检查名称
	 */
	public String YPJGMC;
	/**
	 * 药品检查列表
	 */
	public String YPJGLB;
	
	@Override
	public String toString() {
		return "BK_YPJG [YPJGBH=" + YPJGBH + ", YPJGMC=" + YPJGMC + ", YPJGLB="
				+ YPJGLB + "]";
	}
}
