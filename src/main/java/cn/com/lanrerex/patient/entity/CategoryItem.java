/*
 * Holds a category item's id and name together with the department it belongs to; toString prints
 * all four fields.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public class CategoryItem implements Serializable {

	private static final long serialVersionUID = -2718366789878873095L;

	/** 项编号 */
    public String id;

	/** 项名称 */
	public String name;
	
	/** 科室名称 */
	public String deptName;
	
	/** 科室编号 */
	public String deptId;

	
	@Override
	public String toString() {
		return "CategoryItem [ID=" + id + ", Name=" + name +",ksName="+deptName+",ksID="+deptId+ "]";
	}

}
