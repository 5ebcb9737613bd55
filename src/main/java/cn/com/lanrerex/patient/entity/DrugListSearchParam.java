/*
 * Carries the filter and paging values for a drug list query, starting at page 1 with 20 items per
 * page unless a caller changes them.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

/**
 * 分类下药品信息列表搜索参数
 */
public class DrugListSearchParam implements Serializable {

	private static final long serialVersionUID = 93361332173275404L;

	/** 药品信息分类编号 */
	public String categoryId;
	/** 药品信息分类名称 */
	public String categoryName;
	/**
	 * Not included in toString, so printed parameters never show the keyword.
	 */
	public String keyword;
	/** 页索引 */
	public int pageIndex = 1;
	/** 页面大小 */
	public int pageSize = 20;

	@Override
	public String toString() {
		return "YPBK_YPXXListSearchParam [YPXXFLBH=" + categoryId
				+ ", YPXXFLMC=" + categoryName + ", PageIndex=" + pageIndex
				+ ", PageSize=" + pageSize + "]";
	}

}
