/*
 * String constants shared by the device database code: the database file name, the bound-user
 * table name, tag and flag key strings, two status codes and a display label.
 */
package cn.com.lanrerex.kkzx.devices.db;

/**
 * 常量类
 */
public class DbConstants {

	/**
	 * 数据库名称
	 */
	public static String dbName = "health_measure.db";

	/**
	 * 绑定用户的表
	 */
	public static String bondUserTable = "XTDeviceBondUser";
	
	/**
	 * 已占用
	 */
	public final static String occupiedListTag = "OccupiedList";
	
	/**
	 * 选择模式变量
	 */
	public static String selectModeFlag = "isSelectMode";

	public final static String statusOne = "1";
	
	public final static String statusTwo = "2";
	
	/**
	 * 已占用
	 */
	public static String occupiedText = "已占用";
	

}
