/*
 * Serializable record of four strings and an int FLDH, with a toString that prints all five.
 */
package cn.com.lanrerex.patient.reflect;

import java.io.Serializable;

public class YYCF_SWJJ implements Serializable {
	private static final long serialVersionUID = -1909407515743217431L;
	public String SWBH;
	public String GX;
	public String MC;
	public String TBLJ;
	public int FLDH;
	
	@Override
	public String toString() {
		return "SWJJ [SWBH=" + SWBH + ", GX=" + GX + ", MC=" + MC + ", TBLJ="
				+ TBLJ + ", FLDH=" + FLDH + "]";
	}
}
