/*
 * Describes one row of the t_tjbk_sick table: the string constants name its columns and the public
 * fields hold the matching values. rowId is a long, and every other value, including both times,
 * is a String.
 */
package cn.com.lanrerex.patient.db;

import java.io.Serializable;

/**
 YTJBK 	一体机疾病 
 * 
 * */
public class TjbkSick implements Serializable {

	public static final String TABLE_NAME = "t_tjbk_sick";
	/**
	 * _id maps to rowId. It is the only column held as a number.
	 */
	public static final String ROW_ID = "_id";
	public static final String CATEGORY_ID = "C_ID";//分类ID
	public static final String NAME = "Name";
	public static final String ID = "ID";
	public static final String JP_CODE = "JP";
	public static final String QP_CODE = "QP";
	public static final String UPDATE_TIME = "updateTime";
	public static final String TIME = "Time";
	/**
	 * ylzd_1 to ylzd_3 back extra1 to extra3. Field and column names differ, so mapping code has
	 * to use these constants.
	 */
	public static final String EXTRA_1 = "ylzd_1";
	public static final String EXTRA_2 = "ylzd_2";
	public static final String EXTRA_3 = "ylzd_3";

	/**
	 * 序列化ID
	 */
	private static final long serialVersionUID = -3265931757148043013L;
	/**
	 * 主键ID
	 */
	public long rowId;
	/**
	 * 分类ID
	 * 
	 * */
	public String categoryId;
	/**
	 * 名称
	 * 
	 * */
	public String name;
	/**
	 * 编码
	 */
	public String id;
	/**
	 * 简拼编码
	 */
	public String jpCode;
	/**
	 * 全拼编码
	 */
	public String qpCode;
	/**
	 * 更新时间
	 */
	public String updateTime;
	/**
	 * 创建时间
	 */
	public String time;

	/**
	 * 预留字段1
	 */
	public String extra1;

	/**
	 * 预留字段2
	 */
	public String extra2;
	
	/**
	 * 预留字段3
	 */
	public String extra3;
}
