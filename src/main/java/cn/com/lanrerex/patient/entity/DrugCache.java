/*
 * Serializable cache record. drugCategories and subCategories are created up front and are never
 * null on a new object, while groups and children start null.
 */
package cn.com.lanrerex.patient.entity;

import cn.com.lanrerex.patient.reflect.BK_YPFL;
import cn.com.lanrerex.patient.reflect.BK_YPXXFL;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 保存在文件中的药品分类缓存：分类、子分类、附加信息和上次更新时间。
 */
public class DrugCache implements Serializable {
	private static final long serialVersionUID = 1L;
	public ArrayList<BK_YPFL> drugCategories = new ArrayList<BK_YPFL>();
	public ArrayList<BK_YPXXFL> subCategories = new ArrayList<BK_YPXXFL>();
	public ArrayList<BK_YPFL> groups;
	public ArrayList<BK_YPXXFL> children;
	public String extra;
	public String updateTime;

	/**
	 * Clears the lists but keeps extra and updateTime, so a cleared cache still reports its last
	 * update time.
	 */
	public void clear() {
		drugCategories.clear();
		subCategories.clear();
		if (groups != null) groups.clear();
		if (children != null) children.clear();
	}
}
