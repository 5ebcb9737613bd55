/*
 * Serializable value object whose YPFLBH field carries a BK_YPFL key, tying each record to one
 * BK_YPFL entry; toString prints all four string fields.
 */
package cn.com.lanrerex.patient.reflect;

import java.io.Serializable;

public class BK_YPXXFL implements Serializable {
	private static final long serialVersionUID = -1959853240285607898L;
	/**
	 * BK_YPXXFL 表主键
	 */
	public String YPXXFLBH;
	/**
	 * 药品小分类名称
	 */
	public String YPXXFLMC;
	/**
	 * 外键（药品类别标识）
	 */
	public String YPFLBH;
	/**
	 * 更新时间
	 */
	public String GXSJ;
	

	@Override
	public String toString() {
		return "BK_YPXXFL [YPXXFLBH=" + YPXXFLBH + ", YPXXFLMC=" + YPXXFLMC
				+ ", YPFLBH=" + YPFLBH + ", GXSJ=" + GXSJ + "]";
	}
}
