/*
 * Serializable holder for one public String MC, null until assigned.
 */
package cn.com.lanrerex.patient.reflect;

import java.io.Serializable;

public class DIET_SEARCH_HISTORY implements Serializable{
	private static final long serialVersionUID = 1140360327629435716L;
	public String MC;
}
