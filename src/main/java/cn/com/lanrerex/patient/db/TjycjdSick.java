/*
 * Describes one row of t_tjycjd_sick: constants name its columns and same-meaning public fields
 * hold the values, with rowId the only long. Serializable and a fixed serialVersionUID keep
 * serialized rows readable across builds while the fields stay compatible.
 */
package cn.com.lanrerex.patient.db;

import java.io.Serializable;

/**
 YTJYCJD 	 一体机疾病
 * 
 * */
public class TjycjdSick implements Serializable {
	
	public static final String TABLE_NAME ="t_tjycjd_sick";
	public static final String ROW_ID ="_id";
	/**
	 * C_ID carries categoryId as a string code, separate from the numeric _id primary key.
	 */
	public static final String CATEGORY_ID = "C_ID";//	二级 分类ID
	public static final String NAME="Name";//名称
	public static final String ID="ID";//名称编码
	public static final String JP_CODE="JP";//简拼
	public static final String QP_CODE="QP";//全拼
	public static final String UPDATE_TIME="updateTime";
	public static final String TIME="Time";
	public static final String EXTRA_1 = "ylzd_1";
	public static final String EXTRA_2 = "ylzd_2";
	public static final String EXTRA_3 = "ylzd_3";
	
	/**
	 * 序列化ID
	 */
	private static final long serialVersionUID = -8329529771845800805L;
	/**
	 * 主键ID
	 */
	public long rowId;
	/**
	 * 二级分组id
	 * */
	public String categoryId;
	/**
	 * 名称
	 * */
	public String name;
	/**
	 * 编码 
	 * */
	public String id;
	/**
	 * 疾病简拼
	 * */
	public String jpCode;
	/**
	 * 疾病全拼
	 * */
	public String qpCode;
	/**
	 * 更新时间
	 * */
	public String updateTime;
	/**
	 * 创建时间
	 * */
	public String time;
	
	/**
	 * 预留字段1
	 * */
	public String extra1;

	/**
	 * 预留字段2
	 * */
	public String extra2;
	
	/**
	 * 预留字段3
	 * */
	public String extra3;

}
