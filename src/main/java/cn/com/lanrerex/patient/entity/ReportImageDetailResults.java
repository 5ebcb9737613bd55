/*
 * Serializable response for a report's images: status, a list of TJ_TJBG_LR_PZ entries, the
 * ReportData header, record, batch and member codes, an OperationType and an update time.
 */
package cn.com.lanrerex.patient.entity;

import cn.com.lanrerex.patient.enumclass.OperationType;

import java.io.Serializable;
import java.util.List;

public class ReportImageDetailResults implements Serializable {
	
	private static final long serialVersionUID = 1632036962276072023L;
	
	public ApiResult status;

	public  List<TJ_TJBG_LR_PZ>  pzList;

	/**
	 * 病历编号
	 */
	public  String  examineNo;				//CYBH
	
	/**
	 * 体检报数
	 */
	public ReportData tjbgLr;
	
	/**
	 * 体检批号
	 */
	public  String  checkBatchNo;				//TJPH
	
	
	/**
	 * 会员编号
	 */
	public  String  memberCode;				//HYBH
	
	public OperationType type;
	
	/**
	 * 更新时间
	 */
	public String updateTime;

	/**
	 * Declares no explicit super() call, unlike the sibling classes; this changes nothing, since
	 * Object's constructor runs either way.
	 */
	public ReportImageDetailResults() {
	}

	@Override
	public String toString() {
		return "ReportImageDetailResults [statusZ=" + status + ", mListTJ_TJBG_LR_PZ=" + pzList + ", HYBH="
				+ memberCode + ", TJPH=" + checkBatchNo + ", CYBH=" + examineNo
				+ ", mTJ_TJBG_LR=" + tjbgLr + ", type=" + type + ", GXSJ=" + updateTime
				+ "]";
	}

}
