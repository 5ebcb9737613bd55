/*
 * Holds the names of t_TJBG_TJ_TJBG_LR_XM and its _TEMP counterpart, which extend
 * ExamRecordTable's table names with _XM, plus their column names. There is no instance state.
 */
package cn.com.lanrerex.patient.db;

import java.io.Serializable;

public class ExamResultTable implements Serializable {
	
	private static final long serialVersionUID = 3237272174192837783L;
	public final static String TABLE_NAME = "t_TJBG_TJ_TJBG_LR_XM";					// 体检报告详细表
	public final static String TEMP_TABLE_NAME = "t_TJBG_TJ_TJBG_LR_XM_TEMP";		// 体检报告详细临时表
	
	public final static String ID = "_ID";						// 主键
	/**
	 * TJPH and HYBH share their spelling with ExamRecordTable's EXAM_NUMBER and HOUSEHOLD_ID
	 * columns.
	 */
	public final static String EXAM_NUMBER = "TJPH";			// 体检批号
	public final static String HOUSEHOLD_ID = "HYBH";			// 会员编号
	/**
	 * XMBH, XMMC, JLDW, CKXX and CKSX carry the same names as the matching ExamItemStandardTable
	 * constants.
	 */
	public final static String ITEM_ID = "XMBH";				// 项目编号
	public final static String ITEM_NAME = "XMMC";				// 项目名称
	public final static String RESULT_VALUE = "JGZ";			// 结果值
	public final static String UNIT = "JLDW";					// 计量单位
	public final static String REF_LOWER = "CKXX";				// 参考下限
	public final static String REF_UPPER = "CKSX";				// 参考上限
	public final static String ABNORMAL_FLAG = "TS";			// 异常标志
	/**
	 * FLBH and FLMC appear in no other constant holder in this package.
	 */
	public final static String CATEGORY_ID = "FLBH";			// 分类编号
	public final static String CATEGORY_NAME = "FLMC";			// 分类名称
	public final static String DATA_TYPE = "SJLX";				// 数据类型
	public final static String RESERVED_1 = "YLZD_1";			// 预留字段1
	public final static String RESERVED_2 = "YLZD_2";			// 预留字段2
	public final static String RESERVED_3 = "YLZD_3";			// 预留字段3
}
