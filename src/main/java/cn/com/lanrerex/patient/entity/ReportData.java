/*
 * A serializable bean of public fields with no behaviour. One group of fields carries table column
 * codes in comments, and the rest carry no column notes. Every field is a String except age, so a
 * text value that was never set stays null.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

/**
 * 体检报告封面（录入或拍照上传的报告，表 t_TJBG_TJ_TJBG_LR 的一行，也是服务器返回的报告信息）。
 */
public class ReportData implements Serializable {
	private static final long serialVersionUID = 1L;
	public String checkBatchNo;// TJPH 体检批号
	public String memberCode;// HYBH 会员编号
	public String checkDate;// TJRQ 体检日期
	public String checkReason;// TJYY
	/**
	 * This field is an int, so a missing age reads as 0 rather than null, unlike every other field
	 * in the class.
	 */
	public int age;// TJNL 体检年龄
	public String personCode;// CYBH 成员编号
	public String category;// LB
	public String description;// SM
	public String reportType;// BGLX 报告类型
	public String createTime;// SCSJ
	public String updateTime;// GXSJ
	public String customField1;
	public String customField2;
	public String customField3;
	public String reportId;
	public String examDate;
	public String examineNo;
	public String institution;
	public String memberId;
	public String patientId;
	public String reportName;
	public String id;
	public String tjph;
	public String bglx;
	public String birthday;
	public String idCard;
	public String examTime;
	public String checkAge;
	public String checkTime;
	public String checkOrgan;
	public String reportNo;
	public String checkHospital;
	public String recordTime;
	public String reportKind;
	public String userId;
	public String title;
	public String checkName;
	public String reportTime;
	public String hospitalName;
	public String dzdaTypeCode;
//FIELDS
}
