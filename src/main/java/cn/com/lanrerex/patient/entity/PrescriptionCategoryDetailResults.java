/*
 * Pairs a request status with a list of YYCF_FLXX records; toString prints the list first, then
 * the status.
 */
package cn.com.lanrerex.patient.entity;

import cn.com.lanrerex.patient.reflect.YYCF_FLXX;

import java.io.Serializable;
import java.util.List;

public class PrescriptionCategoryDetailResults implements Serializable {
	private static final long serialVersionUID = 5973620653103183306L;
	/** 分类信息列表 */
	public List<YYCF_FLXX> categoryDetailList;
	/** 状态 */
	public ApiResult status;

	@Override
	public String toString() {
		return "YYCF_FLDetailResults [flxxList=" + categoryDetailList + ", statusZ=" + status + "]";
	}

}
