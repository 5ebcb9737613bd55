/*
 * Serializable value object with three String fields and an int SX, which reads 0 when never
 * assigned while the Strings read null; toString prints all four.
 */
package cn.com.lanrerex.patient.reflect;

import java.io.Serializable;

public class BK_JYKPLB implements Serializable {
	private static final long serialVersionUID = -586729702805575030L;
	/**
	 * BK_JYKPLB 表主键
	 */
	public String JYKPBH;
	
	public int SX;
	
	public String JYKPBT;
	
	public String GXSJ;
	
	@Override
	public String toString() {
		return "BK_JYKPLB [JYKPBH=" + JYKPBH + ", SX=" + SX + ", JYKPBT="
				+ JYKPBT + ", GXSJ=" + GXSJ + "]";
	}
}
