/*
 * Holds the names of t_TJBG_HY_JTCY and its _TEMP counterpart together with their column names.
 * Several of these names are spelled the same as columns in the other TJBG holders.
 */
package cn.com.lanrerex.patient.db;

import java.io.Serializable;

public class MemberTable implements Serializable {
	
	private static final long serialVersionUID = -6472334877797192619L;
	public final static String TABLE_NAME = "t_TJBG_HY_JTCY";				// 家庭成员表
	public final static String TEMP_TABLE_NAME = "t_TJBG_HY_JTCY_TEMP";		// 家庭成员临时表
	
	public final static String ID = "_ID";						// 主键
	/**
	 * HYBH also appears in ExamRecordTable, ExamFileTable and ExamResultTable. CYBH appears in
	 * ExamRecordTable and ExamFileTable.
	 */
	public final static String HOUSEHOLD_ID = "HYBH";			// 会员编号
	public final static String MEMBER_ID = "CYBH";				// 家庭成员编号
	public final static String MEMBER_NAME = "CYMC";			// 家庭成员名称
	public final static String MEMBER_SEQ = "CYXH";				// 家庭成员序号
	/**
	 * GX and GXBH repeat the spellings of MemberRelationTable's RELATION and RELATION_ID.
	 */
	public final static String RELATION = "GX";					// 关系
	public final static String RELATION_ID = "GXBH";			// 关系编号
	public final static String BIRTH_DATE = "CSNY";				// 出生年月
	public final static String GENDER = "XB";					// 性别
	public final static String RESERVED_1 = "YLZD_1";			// 预留字段1
	public final static String RESERVED_2 = "YLZD_2";			// 预留字段2
	public final static String RESERVED_3 = "YLZD_3";			// 预留字段3
}
