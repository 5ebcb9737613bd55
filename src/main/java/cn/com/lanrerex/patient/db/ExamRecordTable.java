/*
 * Holds the names of t_TJBG_TJ_TJBG_LR, its _TEMP counterpart and the column names given for them;
 * there is no instance state.
 */
package cn.com.lanrerex.patient.db;

import java.io.Serializable;

public class ExamRecordTable implements Serializable {
	
	private static final long serialVersionUID = 5783019457247348617L;
	public final static String TABLE_NAME = "t_TJBG_TJ_TJBG_LR";					// 体检报告录入表
	public final static String TEMP_TABLE_NAME = "t_TJBG_TJ_TJBG_LR_TEMP";			// 体检报告录入临时表
	
	public final static String ID = "_ID";						// 主键
	/**
	 * TJPH together with HYBH also appears in ExamFileTable and ExamResultTable, whose table names
	 * extend this one with _PZ and _XM.
	 */
	public final static String EXAM_NUMBER = "TJPH";			// 体检批号
	public final static String HOUSEHOLD_ID = "HYBH";			// 会员编号
	public final static String EXAM_DATE = "TJRQ";				// 体检日期
	public final static String EXAM_ORG = "TJYY";				// 体检医院
	public final static String EXAM_AGE = "TJNL";				// 体检年龄
	public final static String MEMBER_ID = "CYBH";				// 成员编号
	public final static String CATEGORY = "LB";					// 类别
	public final static String DESCRIPTION = "SM";				// 描述
	public final static String REPORT_TYPE = "BGLX";			// 报告类型
	/**
	 * CREATE_TIME and UPDATE_TIME are only column names. Nothing here fixes a date format for the
	 * values stored under them.
	 */
	public final static String CREATE_TIME = "SCSJ";			// 上传时间
	public final static String UPDATE_TIME = "GXSJ";			// 更新时间
	public final static String RESERVED_1 = "YLZD_1";			// 预留字段1
	public final static String RESERVED_2 = "YLZD_2";			// 预留字段2
	public final static String RESERVED_3 = "YLZD_3";			// 预留字段3

}
