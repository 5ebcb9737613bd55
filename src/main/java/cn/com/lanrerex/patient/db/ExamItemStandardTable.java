/*
 * Holds the names of t_TJBG_XMBZ and its _TEMP counterpart, plus one set of column-name strings
 * for them; there is no instance state.
 */
package cn.com.lanrerex.patient.db;

import java.io.Serializable;

public class ExamItemStandardTable implements Serializable {
	
	private static final long serialVersionUID = 7530007016957617009L;
	public final static String TABLE_NAME = "t_TJBG_XMBZ";					// 项目标准表
	public final static String TEMP_TABLE_NAME = "t_TJBG_XMBZ_TEMP";		// 项目标准临时表
	
	public final static String ID = "_ID";						// 主键
	/**
	 * XMBH, XMMC and JLDW repeat the values of ExamResultTable's ITEM_ID, ITEM_NAME and UNIT.
	 */
	public final static String ITEM_ID = "XMBH";				// 项目编号
	public final static String ITEM_NAME = "XMMC";				// 项目名称
	public final static String UNIT = "JLDW";					// 计量单位
	/**
	 * CKXX and CKSX are the same names ExamResultTable uses for REF_LOWER and REF_UPPER. CKXXN and
	 * CKSXN are separate columns beside them.
	 */
	public final static String REF_LOWER = "CKXX";				// 参考下限
	public final static String REF_UPPER = "CKSX";				// 参考上限
	public final static String REF_LOWER_NUM = "CKXXN";			// 参考下限（数值）
	public final static String REF_UPPER_NUM = "CKSXN";			// 参考上限（数值）
	public final static String STANDARD_ID = "BZBH";			// 标准编号
	public final static String DESCRIPTION = "SM";				// 说明
	public final static String RESERVED_1 = "YLZD_1";			// 预留字段1
	public final static String RESERVED_2 = "YLZD_2";			// 预留字段2
	public final static String RESERVED_3 = "YLZD_3";			// 预留字段3
}
