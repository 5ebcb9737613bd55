/*
 * Serializable record of two strings, an int JLS and a list of YYCF_FLXX entries.
 */
package cn.com.lanrerex.patient.reflect;

import java.io.Serializable;
import java.util.List;

/***  结果实体 */
public class YYCF_FLLB implements Serializable {

	private static final long serialVersionUID = 9002111775228845562L;
	public String FLBH;
	public String FLMC;
	public int JLS;
	public List<YYCF_FLXX> flxxList;

	@Override
	public String toString() {
		// Leaves FLBH out of the output, unlike YYCF_FLXX.
		return "FLLB [FLMC=" + FLMC + ", JLS=" + JLS + ", flxxList="
				+ flxxList + "]";
	}

}
