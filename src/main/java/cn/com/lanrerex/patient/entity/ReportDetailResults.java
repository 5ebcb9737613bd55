/*
 * Serializable response for one report's detail: status, the ReportData header, its check items
 * and detail rows, batch and record numbers, an OperationType and an update time.
 */
package cn.com.lanrerex.patient.entity;

import cn.com.lanrerex.patient.enumclass.OperationType;

import java.io.Serializable;
import java.util.List;

public class ReportDetailResults implements Serializable {

	private static final long serialVersionUID = -5458944267090962791L;

	/**
	 * 信息
	 */
	public ApiResult status;

	/**
	 * 体检报数
	 */
	public ReportData tjbgLr;

	/**
	 * 体检项
	 */
	public List<CheckItem> checkItems;

	public List<ReportDetailException> detailItems;
	/**
	 * 体检批号
	 */
	public String checkBatchNo;

	/**
	 * 病历编号
	 */
	public String examineNo;

	public OperationType type;

	/**
	 * 更新时间
	 */
	public String updateTime;

	@Override
	public String toString() {
		// detailItems is left out of the printed text, so it does not appear when an instance is
		// logged.
		return "ReportDetailResults [statusZ=" + status + ", mTJ_TJBG_LR=" + tjbgLr + ", mListTJ_TJBG_LR_XM="
				+ checkItems + ", TJPH=" + checkBatchNo + ", CYBH=" + examineNo + ", type=" + type + ", GXSJ="
				+ updateTime + "]";
	}

}
