/*
 * Serializable holder for a drug wiki response; every list starts null and is set by whoever fills
 * the object.
 */
package cn.com.lanrerex.patient.entity;

import cn.com.lanrerex.patient.reflect.BK_YPFL;
import cn.com.lanrerex.patient.reflect.BK_YPXXFL;
import cn.com.lanrerex.patient.reflect.BK_YPXXX;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 药品百科数据：服务器返回的一级分类（categories）、二级分类（subCategories）、药品（drugs）和
 * 本次更新时间（updateTime）；页面显示用的分组（groups）、子分组（children）和附加信息（extra）。
 */
public class DrugQueryResult implements Serializable {
	private static final long serialVersionUID = 1L;
	public ApiResult status;
	public ArrayList<BK_YPFL> categories;
	public ArrayList<BK_YPXXFL> subCategories;
	public ArrayList<BK_YPXXX> drugs;
	public String updateTime;
	public ArrayList<BK_YPFL> groups;
	public ArrayList<BK_YPXXFL> children;
	public String extra;

	/**
	 * Empties each non-null list in place. status, updateTime and extra are kept, so the time of
	 * the last update survives a clear.
	 */
	public void clear() {
		if (categories != null) categories.clear();
		if (subCategories != null) subCategories.clear();
		if (drugs != null) drugs.clear();
		if (groups != null) groups.clear();
		if (children != null) children.clear();
	}
}
