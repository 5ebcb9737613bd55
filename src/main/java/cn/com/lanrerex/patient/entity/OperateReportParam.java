/*
 * Serializable request for editing a report: report id, patient id, the ReportData base
 * information, its CheckItem list and the OperationType to apply; toString prints all five.
 */
package cn.com.lanrerex.patient.entity;

import cn.com.lanrerex.patient.enumclass.OperationType;

import java.io.Serializable;
import java.util.List;

/**
 * 报告编辑参数
 */
public class OperateReportParam implements Serializable{
	private static final long serialVersionUID = 4343177696685051359L;

	public String reportId;

	public String patientId;

	public ReportData report;// 报告基本信息
	
	public List<CheckItem> itemList;// 报告项目列表（ReportItem 也是 CheckItem）
	
	public OperationType type;
	
	@Override
	public String toString() {
		return "OperateReportParm [ TJPH=" + reportId + ",HYBH="
				+ patientId + ",mTJ_TJBG_LR=" + report + ",mListTJ_TJBG_LR_XM="
				+itemList+",type=" + type + " ]";
	}
	
}
