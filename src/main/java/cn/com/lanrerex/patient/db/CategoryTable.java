/*
 * Names the t_tjxm_category table and its columns, which BaikeDbHelper uses to create and drop
 * that table, and carries one row in public fields.
 */
package cn.com.lanrerex.patient.db;

import java.io.Serializable;

/**
 * 体检大类表信息
 *
 */
@SuppressWarnings("unused")
public class CategoryTable implements Serializable {

	private static final long serialVersionUID = -1752581129908581996L;
	
	public final static String TABLE_NAME = "t_tjxm_category";
	public final static String ID = "_id";
	public final static String NAME = "Name";
	/**
	 * The "ID" column holds the category's own identifier as text. The row key is the separate
	 * "_id" column named by ID, so the two constants are easy to confuse.
	 */
	public final static String CATEGORY_ID = "ID";
	public final static String UPDATE_TIME = "updateTime";
	public final static String TIME = "Time";
	public final static String RESERVED_1 = "ylzd_1";
	public final static String RESERVED_2 = "ylzd_2";
	public final static String RESERVED_3 = "ylzd_3";
	
	public long rowId;
	public String categoryName;
	public String categoryId;
	/**
	 * categoryTime pairs with the Time column, and updateTime pairs with the updateTime column.
	 */
	public String categoryTime;
	public String updateTime;
	public String reserved1;
	public String reserved2;
	public String reserved3;
}
