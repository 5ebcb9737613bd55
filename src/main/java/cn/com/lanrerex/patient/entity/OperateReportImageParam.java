/*
 * Serializable request for adding or editing report images: a list of TJ_TJBG_LR_PZ entries, with
 * report number, patient id, ReportData, OperationType and a status.
 */
package cn.com.lanrerex.patient.entity;

import cn.com.lanrerex.patient.enumclass.OperationType;

import java.io.Serializable;
import java.util.List;

/**
 * 添加或修改报告图片请求参数
 */
public class OperateReportImageParam implements Serializable {
	private static final long serialVersionUID = 4493404931003166813L;
	public ApiResult status;
	public List<TJ_TJBG_LR_PZ> list;
	public String reportNumber;
	public String patientId;
	public ReportData data;
	public OperationType type;

	/**
	 * Prints only status and the list.
	 */
	@Override
	public String toString() {
		return "OperateReportImageParm [ statusZ=" + status + ",mListTJ_TJBG_LR_PZ="
				+ list + " ]";
	}

}
