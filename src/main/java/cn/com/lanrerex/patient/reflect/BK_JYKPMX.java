/*
 * Serializable value object of three public string fields; toString prints each as name=value and
 * shows null for unset ones.
 */
package cn.com.lanrerex.patient.reflect;

import java.io.Serializable;

public class BK_JYKPMX implements Serializable {
	private static final long serialVersionUID = 8249218545457551976L;
	/**
	 * BK_JYKPMX 表主键
	 */
	public String KPMXBH;
	
	public String MC;
	
	public String NR;
	@Override
	public String toString() {
		return "BK_JYKPMX [KPMXBH=" + KPMXBH + ", MC=" + MC + ", NR=" + NR + "]";
	}
}
