/*
 * Serializable record of five strings and an int JLS; toString prints all six.
 */
package cn.com.lanrerex.patient.reflect;

import java.io.Serializable;

public class YYCF_FLXX implements Serializable {

	private static final long serialVersionUID = -7767902189998746242L;
	public String FLBH;
	public String FLMC;
	/**
	 * As a primitive, JLS reads 0 when never set.
	 */
	public int JLS;
	public String TPLJ;
	public String TBLJ;
	public String JJ;

	@Override
	public String toString() {
		return "FLXX [FLBH=" + FLBH + ", FLMC=" + FLMC + ", JLS=" + JLS
				+ ", TPLJ=" + TPLJ + ", TBLJ=" + TBLJ + ", JJ=" + JJ + "]";
	}

}
