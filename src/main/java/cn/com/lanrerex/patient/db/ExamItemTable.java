/*
 * Holds the names of t_TJBG_JCJG, its _TEMP counterpart and their six column names; the class has
 * no instance fields or methods.
 */
package cn.com.lanrerex.patient.db;

import java.io.Serializable;

public class ExamItemTable implements Serializable {
	
	private static final long serialVersionUID = 4102351177364047046L;
	public final static String TABLE_NAME = "t_TJBG_JCJG";					// 检查结果分类表
	public final static String TEMP_TABLE_NAME = "t_TJBG_JCJG_TEMP";		// 检查结果分类临时表
	
	public final static String ID = "_ID";						// 主键
	/**
	 * Unlike the short codes in the other Exam holders, these two column names carry the JCJG
	 * prefix from the table name.
	 */
	public final static String EXAM_ID = "JCJG_ID";				// 检查结果编号
	public final static String EXAM_NAME = "JCJG_NAME";			// 检查结果名称
	public final static String RESERVED_1 = "YLZD_1";			// 预留字段1
	public final static String RESERVED_2 = "YLZD_2";			// 预留字段2
	public final static String RESERVED_3 = "YLZD_3";			// 预留字段3
}
