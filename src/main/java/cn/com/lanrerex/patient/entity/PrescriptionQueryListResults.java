/*
 * Pairs a request status with a list of YYCF_CXLB records; toString prints the list first, then
 * the status.
 */
package cn.com.lanrerex.patient.entity;

import cn.com.lanrerex.patient.reflect.YYCF_CXLB;

import java.io.Serializable;
import java.util.List;

public class PrescriptionQueryListResults implements Serializable {
	private static final long serialVersionUID = 2117259062789847173L;
	/** 查询类别列表 */
	public List<YYCF_CXLB> queryList;
	/** 状态 */
	public ApiResult status;

	@Override
	public String toString() {
		return "CXLBResults [cxlbList=" + queryList + ", statusZ=" + status + "]";
	}

}
