/*
 * Serializable value object of five public string fields, filled by direct assignment because it
 * has no setters or constructors; toString lists all five.
 */
package cn.com.lanrerex.patient.reflect;

import java.io.Serializable;

public class BK_JYJBGX implements Serializable {
	private static final long serialVersionUID = 1038477014903616479L;
	
	public String JYJBGXBH;
	
	public String JY;
	
	public String WD;
	
	public String JYGNMS;
	
	public String HZJYYW;

	public String toString() {
		return "BK_JYJBGX [JYJBGXBH=" + JYJBGXBH + ", JY=" + JY + ", WD=" + WD
				+ ", JYGNMS=" + JYGNMS + ", HZJYYW=" + HZJYYW + "]";
	}


}
