/*
 * Serializable holder for a category list response. Every list field starts null; callers create
 * and fill the lists they need.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 百科分类列表。data 为服务器返回的分类；groups/children、categories/childLists
 * 是各列表页按分类展开时自己填的分组和子项。
 */
public class CategoryList implements Serializable {
	private static final long serialVersionUID = 1L;
	public ApiResult status;
	public ArrayList<CategoryItem> data;
	public ArrayList<CategoryItem> groups;
	public ArrayList<ArrayList<BaikeItem>> children;
	public ArrayList<CategoryItem> categories;
	public ArrayList<List<CategoryItem>> childLists;

	/**
	 * Empties each existing list in place, so references held elsewhere also see it empty. Null
	 * lists stay null, and status is untouched.
	 */
	public void clear() {
		if (data != null) data.clear();
		if (groups != null) groups.clear();
		if (children != null) children.clear();
		if (categories != null) categories.clear();
		if (childLists != null) childLists.clear();
	}
}
