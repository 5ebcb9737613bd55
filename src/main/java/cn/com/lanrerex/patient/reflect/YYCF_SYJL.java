/*
 * Serializable record of an int, a string and a list of YYCF_SWJJ entries.
 */
package cn.com.lanrerex.patient.reflect;

import java.io.Serializable;
import java.util.List;

public class YYCF_SYJL implements Serializable {
	private static final long serialVersionUID = 7269698249597225778L;
	public int CB;
	public String SYRQ;
	public List<YYCF_SWJJ> swjjList;
	
	@Override
	public String toString() {
		// Prints swjjList through each YYCF_SWJJ's own toString.
		return "SYJL [CB=" + CB + ", SYRQ=" + SYRQ + ", swjjList=" + swjjList
				+ "]";
	}
}
