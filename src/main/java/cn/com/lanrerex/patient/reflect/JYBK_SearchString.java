/*
 * Serializable pair of public String fields, GXSJ and Type, both null until set; toString prints
 * the two.
 */
package cn.com.lanrerex.patient.reflect;

import java.io.Serializable;

public class JYBK_SearchString implements Serializable { 
	private static final long serialVersionUID = -7254325826801676514L;
	public String GXSJ;
	public String Type;
	@Override
	public String toString() {
		return "JYBK_SearchString [GXSJ=" + GXSJ + ", Type=" + Type + "]";
	}
	
  
}
