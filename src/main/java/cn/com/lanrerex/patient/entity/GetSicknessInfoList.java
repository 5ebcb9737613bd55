/*
 * Serializable reply with an API status, a list of BkJbfl categories, a list of BaikeDiseaseInfo
 * entries and a gxsj string.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.List;

public class GetSicknessInfoList implements Serializable {
	private static final long serialVersionUID = 1L;
	public ApiResult status;// Status
	public List<BkJbfl> jbflList;// JBFLList
	public List<BaikeDiseaseInfo> jbxxList;// JBXXList
	public String gxsj;// GXSJ
	
	
	@Override
	public String toString() {
		return "GetSicknessInfoList [statusZ=" + status
				+ ", jbflList=" + jbflList + ", jbxxList=" + jbxxList
				+ ", GXSJ=" + gxsj + "]";
	}
	/**
	 * Empties both lists in place, skipping null ones, while status and gxsj keep their values.
	 */
	public void clearAll() {
		if (jbflList != null)
			jbflList.clear();
		if (jbxxList != null)
			jbxxList.clear();
	}

}
