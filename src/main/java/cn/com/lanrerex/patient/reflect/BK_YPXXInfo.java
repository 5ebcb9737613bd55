/*
 * Serializable value object with four yes/no flags stored as int, where the field comments give 1
 * for yes and 0 for no; unassigned flags read 0.
 */
package cn.com.lanrerex.patient.reflect;

import java.io.Serializable;

public class BK_YPXXInfo implements Serializable {
	private static final long serialVersionUID = 7804410291796102533L;
	/**
	 * BK_YPXXX 表主键
	 */
	public String YPBH;
	/**
	 * 药品名称
	 */
	public String YPMC;
	/**
	 * 公司名称
	 */
	public String GSMC;
	/**
	 * 是否是OTC .1:表示是；0:表示否
	 */
	public int OTC;
	/**
	 * 是否是医保 .1:表示是；0:表示否
	 */
	public int YB;
	/**
	 * 是否是虚药 .1:表示是；0:表示否
	 */
	public int XY;
	/**
	 * 是否建议 .1:表示是；0:表示否
	 */
	public int SFJY;
	/**
	 * 图片连接
	 */
	public String TPLJ;

	/**
	 * TPLJ is left out, so the link never appears in the printed form.
	 */
	@Override
	public String toString() {
		return "BK_YPXXInfo [YPBH=" + YPBH + ", YPMC=" + YPMC + ", GSMC="
				+ GSMC + ", OTC=" + OTC + ", YB=" + YB + ", XY=" + XY
				+ ", SFJY=" + SFJY + "]";
	}
}
