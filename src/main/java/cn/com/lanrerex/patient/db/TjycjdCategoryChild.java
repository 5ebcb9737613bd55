/*
 * Holds one row of t_tjycjd_category_child as public fields beside constant column names, so a row
 * can be read from or written to the table column by column. Only rowId is numeric; categoryId,
 * the codes and both times are strings.
 */
package cn.com.lanrerex.patient.db;

import java.io.Serializable;

/**TYCJD***/
public class TjycjdCategoryChild implements Serializable {
	
	public static final String TABLE_NAME = "t_tjycjd_category_child"; 
	public static final String ROW_ID = "_id";
	/**
	 * C_ID stores categoryId as text, so it is matched as a string code, not as the long _id.
	 */
	public static final String CATEGORY_ID ="C_ID";
	public static final String NAME="Name";//名称
	public static final String ID="ID";//全部，内外妇儿科，口腔科，五官科，其他科等)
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
	private static final long serialVersionUID = -2160844215097503845L;
	/**
	 * 主键ID
	 */
	public long rowId;
	/**
	 * 父级编码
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
	 * 简拼
	 * */
	public String jpCode;
	/**
	 * 全拼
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
