/*
 * Serializable reply for record lookups holding a status and five typed lists. nodeList picks the
 * list that matches a DzdaType, so callers can reach every record kind through one method.
 */
package cn.com.lanrerex.patient.entity;

import cn.com.lanrerex.patient.enumclass.DzdaType;
import cn.com.lanrerex.patient.reflect.DABLInfo;
import cn.com.lanrerex.patient.reflect.DACFInfo;
import cn.com.lanrerex.patient.reflect.DAJYDInfo;

import java.io.Serializable;
import java.util.List;

public class DzdaResults implements Serializable {
	private static final long serialVersionUID = -6047820917340155998L;
	public ApiResult status;// Status
	public List<RepInfo> repInfoList;// RepInfoList
	public List<ReportData> tjTjbgList;// List<TJTJBGInfo> TJReportsList
	public List<DABLInfo> dablInfoList;// List<DABLInfo> DABLInfoList
	public List<DAJYDInfo> daJydInfoList;// List<DAJYDInfo> DAJYDInfoList
	public List<DACFInfo> dacfInfoList;// List<DACFInfo> DACFInfoList

	/**
	 * 某类档案的列表：体检、基因报告为医院报告（repInfoList），化验单、病历、处方为各自的列表，
	 * 其他为自己录入或拍照的报告（tjTjbgList）。
	 */
	public List<?> nodeList(DzdaType type) {
		// A null type returns null rather than any list.
		if (type == null) {
			return null;
		}
		// TJBG and JYBG share repInfoList, while JYD, BL and CF each have their own list. Every
		// other type falls through to tjTjbgList, and the list returned is itself null if it was
		// never filled.
		switch (type) {
		case TJBG:
		case JYBG:
			return repInfoList;
		case JYD:
			return daJydInfoList;
		case BL:
			return dablInfoList;
		case CF:
			return dacfInfoList;
		default:
			return tjTjbgList;
		}
	}

	@Override
	public String toString() {
		return "DzdaResults [statusZ=" + status + ", repInfoList="
				+ repInfoList + ", tjTjbgList=" + tjTjbgList
				+ ", dablInfoList=" + dablInfoList + ", daJydInfoList="
				+ daJydInfoList + ", dacfInfoList=" + dacfInfoList + "]";
	}

}
