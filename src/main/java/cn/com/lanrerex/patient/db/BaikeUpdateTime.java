/*
 * Names the t_baike_updateTime table and its columns for BaikeDbHelper, and carries one row's
 * values in public fields.
 */
package cn.com.lanrerex.patient.db;

import java.io.Serializable;

/**
 * 百科相关更新时间表信息
 *
 */
@SuppressWarnings("unused")
public class BaikeUpdateTime implements Serializable {

	private static final long serialVersionUID = 5020847546753021773L;
	
	public final static String TABLE_NAME = "t_baike_updateTime";
	public final static String ID = "_id";
	public final static String UPDATE_TIME = "updateTime";
	public final static String TIME = "Time";
	public final static String RESERVED_1 = "ylzd_1";
	public final static String RESERVED_2 = "ylzd_2";
	public final static String RESERVED_3 = "ylzd_3";
	
	/**
	 * Only these six instance fields are serialized. The static name constants are not part of an
	 * instance's serialized state.
	 */
	public long recordId;
	public String time;
	public String updateTime;
	public String reserved1;
	public String reserved2;
	public String reserved3;
}
