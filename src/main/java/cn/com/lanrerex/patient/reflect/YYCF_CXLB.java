/*
 * Serializable record of two strings and a nested list of YYCF_CXGJZ entries.
 */
package cn.com.lanrerex.patient.reflect;

import java.io.Serializable;
import java.util.List;

public class YYCF_CXLB implements Serializable {
	private static final long serialVersionUID = -2708710121304026889L;
	public String LBBH;
	public String LBMC;
	public List<YYCF_CXGJZ> GJZList;
	
	@Override
	public String toString() {
		// Prints GJZList through each element's own toString.
		return "CXLB [LBBH=" + LBBH + ", LBMC=" + LBMC + ", GJZList="
				+ GJZList + "]";
	}
}
