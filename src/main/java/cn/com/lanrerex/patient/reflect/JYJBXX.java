/*
 * Serializable record of five public String fields and a list of BK_JYJBGX; toString includes the
 * list through the list's own toString.
 */
package cn.com.lanrerex.patient.reflect;

import java.io.Serializable;
import java.util.List;

public class JYJBXX implements Serializable { 
	private static final long serialVersionUID = -5484839860090021444L;
	public String JYJBBH;
	public String JYJBMC;
	public String JJ;
	public List<BK_JYJBGX> bk_jyjbgx;
	public String JKJY;
	public String IsSC;
	@Override
	public String toString() {
		return "JYJBXX [JYJBBH=" + JYJBBH + ", JYJBMC=" + JYJBMC + ", JJ="
				+ JJ + ", bk_jyjbgx=" + bk_jyjbgx + ", JKJY=" + JKJY
				+ ", IsSC=" + IsSC + "]";
	}
  
}
