package cn.com.lanrerex.patient.entity;

import cn.com.lanrerex.patient.reflect.DABLInfo;
import cn.com.lanrerex.patient.reflect.DACFInfo;
import cn.com.lanrerex.patient.reflect.DAJYDInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Groups each kind of record list with the status of the call that filled it. Any list may be null
 * if that kind was not returned.
 */
public class DzdaResults implements Serializable {
	private static final long serialVersionUID = -6047820917340155998L;
	public ApiResult statusZ;// Status
	public List<RepInfo> repInfoList;// RepInfoList
	public List<ReportData> tjTjbgList;// List<TJTJBGInfo> TJReportsList
	public List<DABLInfo> dablInfoList;// List<DABLInfo> DABLInfoList
	public List<DAJYDInfo> daJydInfoList;// List<DAJYDInfo> DAJYDInfoList
	public List<DACFInfo> dacfInfoList;// List<DACFInfo> DACFInfoList

	@Override
	public String toString() {
		return "DzdaResults [statusZ=" + statusZ + ", repInfoList="
				+ repInfoList + ", tjTjbgList=" + tjTjbgList
				+ ", dablInfoList=" + dablInfoList + ", daJydInfoList="
				+ daJydInfoList + ", dacfInfoList=" + dacfInfoList + "]";
	}

}
