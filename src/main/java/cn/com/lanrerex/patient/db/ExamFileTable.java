/*
 * Holds only string constants: the name of the t_TJBG_TJ_TJBG_LR_PZ table, the name of its _TEMP
 * counterpart, and one set of column names given for both. The class has no instance fields, so
 * serializing an instance carries no data.
 */
package cn.com.lanrerex.patient.db;

import java.io.Serializable;

public class ExamFileTable implements Serializable {
	
	private static final long serialVersionUID = -8341711477124804413L;
	public final static String TABLE_NAME = "t_TJBG_TJ_TJBG_LR_PZ";				// 体检报告照片表
	public final static String TEMP_TABLE_NAME = "t_TJBG_TJ_TJBG_LR_PZ_TEMP";	// 体检报告照片临时表
	
	/**
	 * "_ID" differs from "_id" only in case. SQLite compares column names case-insensitively, so
	 * both spellings name the same column in SQL.
	 */
	public final static String ID = "_ID";						// 主键
	/**
	 * TJPH and HYBH are the same column names that ExamRecordTable and ExamResultTable use for
	 * their EXAM_NUMBER and HOUSEHOLD_ID constants.
	 */
	public final static String EXAM_NUMBER = "TJPH";			// 体检批号
	public final static String HOUSEHOLD_ID = "HYBH";			// 会员编号
	public final static String FILE_NAME = "F_NAME";			// 文件名称
	public final static String FILE_PATH = "F_PATH";			// 文件路径
	public final static String FILE_MD5 = "F_MD5";				// 文件MD5
	public final static String FILE_SIZE = "F_SIZE";			// 文件大小
	public final static String MODIFY_TIME = "MODIFY_TIME";		// 修改时间
	/**
	 * CYBH, CYXH and CYMC match the values of MemberTable's MEMBER_ID, MEMBER_SEQ and MEMBER_NAME.
	 */
	public final static String MEMBER_ID = "CYBH";				// 成员编号
	public final static String MEMBER_SEQ = "CYXH";				// 成员序号
	public final static String MEMBER_NAME = "CYMC";			// 成员名称
	public final static String IMAGE_PATH = "TPLJ";				// 图片路径
	public final static String DISPLAY_ORDER = "XSSX";			// 显示顺序
	public final static String SC_FLAG = "SC";					// 删除标记
	public final static String UPLOAD_FLAG = "Upload";			// 上传标记
	public final static String UPLOAD_CODE = "Code";			// 上传结果代码
	public final static String THUMBNAIL_PATH = "TPLJ_SLT";		// 图片路径-缩略图
	public final static String UPLOAD_RETRY_COUNT = "SBCS";		// 上传失败次数
	public final static String UPLOAD_TIME = "SBSJ";			// 上次上传时间
	public final static String RESERVED_1 = "YLZD_1";			// 预留字段1
	public final static String RESERVED_2 = "YLZD_2";			// 预留字段2
	public final static String RESERVED_3 = "YLZD_3";			// 预留字段3
}
