/*
 * Serializable record of eleven String fields and one boolean, with a toString that prints all
 * twelve.
 */
package cn.com.lanrerex.patient.reflect;

import java.io.Serializable;

public class YYCF_SPXX implements Serializable{

	private static final long serialVersionUID = -7896442555149564220L;

	public String SPBH;
	public String YL;
	public String FL;
	public String LB;
	public String CYZF;
	public String GX;
	public String MC;
	public String TX;
	public String KW;
	/**
	 * Primitive boolean, false unless set.
	 */
	public boolean SFSC;
	public String YYJX;
	public String ZZTS;

	@Override
	public String toString() {
		return "YYCF_SPXX [SPBH=" + SPBH + ", YL=" + YL + ", FL=" + FL
				+ ", LB=" + LB + ", CYZF=" + CYZF + ", GX=" + GX + ", MC=" + MC
				+ ", TX=" + TX + ", KW=" + KW + ", SFSC=" + SFSC + ", YYJX="
				+ YYJX + ", ZZTS=" + ZZTS + "]";
	}
}
