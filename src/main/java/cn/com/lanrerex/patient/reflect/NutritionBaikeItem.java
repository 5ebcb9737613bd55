/*
 * Serializable record of twenty-six public fields, twelve ints and fourteen Strings, with a
 * toString that prints each one.
 */
package cn.com.lanrerex.patient.reflect;

import java.io.Serializable;

public class NutritionBaikeItem implements Serializable {
	private static final long serialVersionUID = -2544823611671990759L;
	public String  swmc;
	public String  swfl;
	/**
	 * The int fields default to 0 and cannot hold null, so an unset value reads the same as a real
	 * zero; the String fields default to null instead.
	 */
	public int     rl;
	public String  dbz;
	public String  zf;
	public String  tshhw;
	public int     ssqw;
	public int     wssA;
	public String  hlbs;
	public String  shcdl;
	public int     las;
	public String  hhs;
	public String  ys;
	public int     wssC;
	public String  wssE;
	public int     dgc;
	public int     Jia;
	public int     Na;
	public int     Gai;
	public int     Mei;
	/**
	 * Unlike the int fields around them, this field and the next three are Strings, so any
	 * arithmetic on them must parse them first.
	 */
	public String  Tie;
	public String  Meng;
	public String  Xin;
	public String  Tong;
	public int     Lin;
	public int     Xi;
	
	@Override
	public String toString() {
		return "NutritionBaikeItem [swmc=" + swmc + ", swfl=" + swfl + ", rl="
				+ rl + ", dbz=" + dbz + ", zf=" + zf + ", tshhw=" + tshhw
				+ ", ssqw=" + ssqw + ", wssA=" + wssA + ", hlbs=" + hlbs
				+ ", shcdl=" + shcdl + ", las=" + las + ", hhs=" + hhs
				+ ", ys=" + ys + ", wssC=" + wssC + ", wssE=" + wssE + ", dgc="
				+ dgc + ", Jia=" + Jia + ", Na=" + Na + ", Gai=" + Gai
				+ ", Mei=" + Mei + ", Tie=" + Tie + ", Meng=" + Meng + ", Xin="
				+ Xin + ", Tong=" + Tong + ", Lin=" + Lin + ", Xi=" + Xi + "]";
	}

	 
}
