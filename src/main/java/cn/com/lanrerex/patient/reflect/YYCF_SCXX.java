/*
 * Serializable record of fifteen String fields and one boolean, with a toString that prints all
 * sixteen in order.
 */
package cn.com.lanrerex.patient.reflect;

import java.io.Serializable;

public class YYCF_SCXX implements Serializable {
	private static final long serialVersionUID = -7097648839604124247L;
	public String SCBH;
	public String MC;
	public String TP;
	public String BM;
	public String SYTS;
	public String JJRQ;
	/**
	 * SYRQ2 and SYRQ are separate fields; neither is derived from the other.
	 */
	public String SYRQ2;
	public String YLJS;
	public String YYFX;
	public String SYRQ;
	public String SWXK;
	public String SYZD;
	public String SCWH;
	public String SLZY;
	public String WXTS;
	/**
	 * Primitive boolean, so it reads false when never set.
	 */
	public boolean SFSC;
	
	@Override
	public String toString() {
		return "YYCF_SCXX [SCBH=" + SCBH + ", MC=" + MC + ", TP=" + TP
				+ ", BM=" + BM + ", SYTS=" + SYTS + ", JJRQ=" + JJRQ
				+ ", SYRQ2=" + SYRQ2 + ", YLJS=" + YLJS + ", YYFX=" + YYFX
				+ ", SYRQ=" + SYRQ + ", SWXK=" + SWXK + ", SYZD=" + SYZD
				+ ", SCWH=" + SCWH + ", SLZY=" + SLZY + ", WXTS=" + WXTS
				+ ", SFSC=" + SFSC + "]";
	}

}
