/*
 * Returns two lists side by side, YYCF_FLLB categories and YYCF_SWJJ entries, together with the
 * request status.
 */
package cn.com.lanrerex.patient.entity;

import cn.com.lanrerex.patient.reflect.YYCF_FLLB;
import cn.com.lanrerex.patient.reflect.YYCF_SWJJ;

import java.io.Serializable;
import java.util.List;

public class PrescriptionCategoryResults implements Serializable {
	private static final long serialVersionUID = -8018045871484094581L;
	/** 分类类别列表 */
	public List<YYCF_FLLB> categoryList;
	/**
	 * Filled independently of categoryList; nothing in this class ties an entry to a category.
	 */
	public List<YYCF_SWJJ> itemList;
	/** 状态 */
	public ApiResult status;

	@Override
	public String toString() {
		return "YYCF_FLResults [fllbList=" + categoryList + ", swjjList=" + itemList + ", statusZ=" + status + "]";
	}

}
