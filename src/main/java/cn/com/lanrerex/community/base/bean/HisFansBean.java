/*
 * Serializable type with no fields beyond its serialVersionUID, so instances carry no data.
 */
package cn.com.lanrerex.community.base.bean;

import java.io.Serializable;

public class HisFansBean implements Serializable {

	private static final long serialVersionUID = 1L;
	
}
