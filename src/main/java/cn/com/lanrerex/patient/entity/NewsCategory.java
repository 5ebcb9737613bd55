/*
 * Serializable news category with a numeric id, a name, an icon string and two flags, isDefault
 * and isEnjoy; toString prints all five.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public class NewsCategory implements Serializable {

	private static final long serialVersionUID = 8668381233933972146L;
	public boolean isDefault;
	public boolean isEnjoy;
	public int id;
	public String name;
	public String icon;

	@Override
	public String toString() {
		return "NewsCategory [Default=" + isDefault + ", Enjoy=" + isEnjoy
				+ ", ID=" + id + ", Name=" + name + ", Icon=" + icon
				+ "]";
	}

}
