/*
 * Serializable pair of two strings; toString drops the "YYCF_" prefix from the class name.
 */
package cn.com.lanrerex.patient.reflect;

import java.io.Serializable;

public class YYCF_CXGJZ implements Serializable {
	private static final long serialVersionUID = -581922900556929095L;
	public String GJZBH;
	public String GJZMC;
	
	@Override
	public String toString() {
		return "CXGJZ [GJZBH=" + GJZBH + ", GJZMC=" + GJZMC + "]";
	}

}
