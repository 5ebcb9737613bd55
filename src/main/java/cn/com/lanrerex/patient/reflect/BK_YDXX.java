/*
 * Serializable value object of ten public string fields; even flag-like ones such as ZYSX and IsSC
 * are Strings, so their codes are held as text like "1" or "01", not as numbers.
 */
package cn.com.lanrerex.patient.reflect;

import java.io.Serializable;

public class BK_YDXX implements Serializable {
	private static final long serialVersionUID = 7581796267397257911L;
	/**
	 * BK_YDXX 表主键
	 */
	public String YDBH;
	/**
	 * 常识类型标识 01医点 02药店2
	 */
	public String ZYSX;
	/**
	 * 营业距离
	 */
	public String RL;
	/**
	 * 营业距离单位(m,km,meter)
	 */
	public String RLDW;
	
	/**
	 * 图片连接
	 */
	public String TPLJ;
	/**
	 * 名称
	 */
	public String MC;
	/**
	 * 药点时间
	 */
	public String SJ;
	
	/**
	 * 药点说明
	 */
	public String YDSM;
	
	public String SJDW;

	/**
	 * 是否收藏 1 收藏了 0未收藏
	 */
	public String IsSC;

	/**
	 * Every one of the ten fields appears in the printed form.
	 */
	@Override
	public String toString() {
		return "BK_YDXX [YDBH=" + YDBH + ", ZYSX=" + ZYSX + ", RL=" + RL
				+ ", RLDW=" + RLDW + ", TPLJ=" + TPLJ + ", MC=" + MC + ", SJ="
				+ SJ + ", YDSM=" + YDSM + ", SJDW=" + SJDW + ", IsSC=" + IsSC
				+ "]";
	}
	
}
