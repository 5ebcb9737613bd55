/*
 * Holds one row of t_tjycjd_category. Unlike the child and sick tables it has no C_ID, JP or QP
 * column, so a row carries only name, code, the two times and three extra values.
 */
package cn.com.lanrerex.patient.db;

import java.io.Serializable;

/**分组***/
public class TjycjdCategory implements Serializable {
	
	public static final String TABLE_NAME="t_tjycjd_category";
	/**
	 * _id maps to the long rowId, while the ID column is a separate string code kept in id.
	 */
	public static final String ROW_ID ="_id";
	public static final String NAME="Name";//名称
	//id 大组（全部，内外妇儿科，口腔科，五官科，其他科等）
	//id 项目（同上）
	//id 疾病库（同上）
	public static final String ID="ID";
	public static final String UPDATE_TIME="updateTime";
	public static final String TIME="Time";
	public static final String EXTRA_1 = "ylzd_1";
	public static final String EXTRA_2 = "ylzd_2";
	public static final String EXTRA_3 = "ylzd_3";
	
	/**
	 * 序列化ID
	 */
	private static final long serialVersionUID = -2464248374339065652L;
	/**
	 * 主键ID
	 */
	public long rowId;
	/**
	 * 名称
	 * */
	public String name;
	/**
	 * 编码 
	 * */
	public String id;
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
