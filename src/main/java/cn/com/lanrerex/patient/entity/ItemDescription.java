/*
 * Serializable name and description pair for a check-result item, printed by toString.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

/**
 * 检查结果项目说明实体
 */
public class ItemDescription implements Serializable{
	
	private static final long serialVersionUID = -1049275248898647995L;
	
	public String name;
	public String description;
	
	@Override
	public String toString() {
		return "JBJD [name=" + name + ", description=" + description + "]";
	}
	
}
