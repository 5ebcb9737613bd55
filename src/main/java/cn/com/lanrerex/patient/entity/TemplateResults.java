/*
 * Serializable template response that combines an ApiResult status with a CheckItemTemplate list
 * and a CheckCategory list.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.List;

public class TemplateResults implements Serializable {
	private static final long serialVersionUID = 4060895313319422888L;

	/**
	 * 信息
	 */
	 public  ApiResult    status;
	 
	/**
	 * TJ_TJBG_LR_XMBZ 体检报告录入项目标准
	 */
	 public  List<CheckItemTemplate>  itemList;
	 /**
	  * Items and categories arrive as separate lists; both element types have a categoryCode
	  * field.
	  */
	 public  List<CheckCategory>  categoryList;
	
	public TemplateResults() {
		super();
	}

	@Override
	public String toString() {
		return "TempleteResults [statusZ=" + status + ", mListTJ_TJBG_LR_XMBZ="
				+ itemList + ", fllist=" + categoryList + "]";
	}
	
	
}
