/*
 * Serializable department record carrying name, ID, display order, type and content strings plus
 * its list of Groups; toString prints the nested groups through their own toString.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class Departments implements Serializable {
	private static final long serialVersionUID = -8678350025827368146L;

	public String departmentName;// DepartmentName
	public String departmentId;// DepartmentID
	public String dispOrder;// DISP_ORDER
	public String departmentType;// DepartmentType
	public String content;// Content

	/**
	 * This list may be null, and toString then prints "null".
	 */
	public ArrayList<Groups> groups;

	@Override
	public String toString() {
		return "Departments [DepartmentName=" + departmentName
				+ ", DepartmentID=" + departmentId + ", DISP_ORDER="
				+ dispOrder + ", DepartmentType=" + departmentType
				+ ", Content=" + content + ", groups=" + groups + "]";
	}

}
