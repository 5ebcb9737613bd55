/*
 * Serializable holder of a category code, name and icon string; toString prints each field under
 * its column-style key for logging.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public class BkJbfl implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * JBFL_BH <br>
	 */
	public String categoryCode;
	/**
	 * JBFL_MC <br>
	 */
	public String categoryName;
	/**
	 * JBFL_TB <br>
	 */
	public String categoryIcon;
	
	public BkJbfl() {
		super();
	}

	@Override
	public String toString() {
		return "BK_JBFL [JBFL_BH=" + categoryCode + ", JBFL_MC=" + categoryName
				+ ", JBFL_TB=" + categoryIcon + "]";
	}
	
	
}
