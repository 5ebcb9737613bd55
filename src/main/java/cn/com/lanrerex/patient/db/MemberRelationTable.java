/*
 * Holds the names of t_TJBG_MemberRelation and its _TEMP counterpart, along with a key column, a
 * relation id column and a relation value column.
 */
package cn.com.lanrerex.patient.db;

import java.io.Serializable;

public class MemberRelationTable implements Serializable {
	
	private static final long serialVersionUID = 5077328485445672593L;
	public final static String TABLE_NAME = "t_TJBG_MemberRelation";					// 家庭成员关系表
	public final static String TEMP_TABLE_NAME = "t_TJBG_MemberRelation_TEMP";			// 家庭成员关系临时表
	
	public final static String ID = "_ID";						// 主键
	/**
	 * GXBH and GX are the same names MemberTable uses for RELATION_ID and RELATION.
	 */
	public final static String RELATION_ID = "GXBH";			// 关系编号
	public final static String RELATION = "GX";					// 关系
	public final static String RESERVED_1 = "YLZD_1";			// 预留字段1
	public final static String RESERVED_2 = "YLZD_2";			// 预留字段2
	public final static String RESERVED_3 = "YLZD_3";			// 预留字段3
}
