/*
 * Serializable record of four String fields, with a toString that prints all four.
 */
package cn.com.lanrerex.patient.reflect;

import java.io.Serializable;

public class YYCF_SCXX_JBXX implements Serializable {

  private static final long serialVersionUID = 6751133712809219397L;

	public String JBMC;
	public String JBBH;
	public String JY;
	public String JS;
	
	@Override
	public String toString() {
		return "YYCF_SCXX_JBXX [JBMC=" + JBMC + ", JBBH=" + JBBH + ", JY="
				+ JY + ", JS=" + JS + "]";
	}
}
