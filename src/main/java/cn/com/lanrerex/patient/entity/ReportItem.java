package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

/**
 * 录入报告的一个检查项目（表 t_TJBG_TJ_TJBG_LR_XM 的一行）。
 */
public class ReportItem implements Serializable {
	private static final long serialVersionUID = 1L;
	public String checkBatchNo;// TJPH
	public String memberCode;// HYBH
	public String itemCode;// XMBH
	public String itemName;// XMMC
	public String normalValue;// JG 结果
	public String unit;// DW
	public String refLow;// CKZ_MIN
	public String refHigh;// CKZ_MAX
	public String tip;// TS
	public String categoryCode;// FLBH
	public String categoryName;// FLMC
	public String dataType;// SJLX
	public String customField1;
	public String customField2;
	public String customField3;
}
