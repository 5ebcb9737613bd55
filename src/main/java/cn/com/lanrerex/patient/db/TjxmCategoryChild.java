/*
 * Maps one row of t_tjxm_category_child to public fields, where each constant names a column and
 * the same-meaning field holds its value. Apart from rowId, every value is a String, including
 * both timestamps.
 */
package cn.com.lanrerex.patient.db;

import java.io.Serializable;

/**
 二级分类 项目
 * 
 * */
public class TjxmCategoryChild implements Serializable {

	/**
	 * Apart from TABLE_NAME, these column names equal those in TjbkSick, TjycjdCategoryChild and
	 * TjycjdSick.
	 */
	public static final String TABLE_NAME = "t_tjxm_category_child";
	public static final String ROW_ID = "_id";
	public static final String CATEGORY_ID = "C_ID";
	public static final String NAME = "Name"; // 名称
	public static final String ID = "ID";
	public static final String JP_CODE = "JP"; // 简拼
	public static final String QP_CODE = "QP"; // 全拼
	public static final String UPDATE_TIME = "updateTime";
	public static final String TIME = "Time";
	/**
	 * The ylzd_ columns back extra1 to extra3. The names do not match the fields, so mapping code
	 * has to go through these constants.
	 */
	public static final String EXTRA_1 = "ylzd_1";
	public static final String EXTRA_2 = "ylzd_2";
	public static final String EXTRA_3 = "ylzd_3";

	/**
	 * 序列化ID
	 */
	private static final long serialVersionUID = -3008829099013394511L;
	/**
	 * 主键ID
	 */
	public long rowId;
	/**
	 * 二级分类 ID
	 * */
	public String categoryId;
	/**
	 * 二级分类 名称 
	 * */
	public String name;
	/**
	 * 编码
	 */
	public String id;
	/**
	 * 名称拼音首字母
	 */
	public String jpCode;
	/**
	 * 名称全拼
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
