/*
 * Pairs a request status with a list of DACFInfo records; toString prints both, the list through
 * each element's toString.
 */
package cn.com.lanrerex.patient.entity;

import cn.com.lanrerex.patient.reflect.DACFInfo;

import java.io.Serializable;
import java.util.List;

public class PrescriptionFileListResults implements Serializable {
	private static final long serialVersionUID = 6502234554710949864L;
	/** 处方信息列表 */
	public List<DACFInfo> dacfInfoList;
	/** 状态 */
	public ApiResult status;

	@Override
	public String toString() {
		return "CFListResults [dacfInfo=" + dacfInfoList + ", statusZ=" + status + "]";
	}

}
