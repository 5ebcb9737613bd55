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
	public List<RepInfo> mListRepInfo;// RepInfoList
	public List<ReportData> mListTJ_TJBG_LR;// List<TJTJBGInfo> TJReportsList
	public List<DABLInfo> mListDABLInfo;// List<DABLInfo> DABLInfoList
	public List<DAJYDInfo> mListDAJYDInfo;// List<DAJYDInfo> DAJYDInfoList
	public List<DACFInfo> mListDACFInfo;// List<DACFInfo> DACFInfoList

	@Override
	public String toString() {
		return "DzdaResults [statusZ=" + statusZ + ", mListRepInfo="
				+ mListRepInfo + ", mListTJ_TJBG_LR=" + mListTJ_TJBG_LR
				+ ", mListDABLInfo=" + mListDABLInfo + ", mListDAJYDInfo="
				+ mListDAJYDInfo + ", mListDACFInfo=" + mListDACFInfo + "]";
	}

}
