/*
 * Keeps a local SQLite file for gene reports in three tables, which share the YYBH, BGBH and JMXX
 * columns and four YLZD columns. onCreate builds the tables through createTables. When DB_VERSION
 * rises above the stored version, onUpgrade copies every row into a temporary twin named with a
 * _TEMP suffix. It then drops and rebuilds the real tables and copies the rows back, all inside
 * one transaction. onDowngrade only drops and rebuilds, so it keeps no rows. The column lists in
 * the create builders and in the copy methods must stay in step.
 */
package cn.com.lanrerex.gene.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.util.SafeStringCodec;

/**
 * SQLiteOpenHelper uses the version stored in the file to choose whether onCreate, onUpgrade or
 * onDowngrade runs when the database is first opened.
 */
public class GeneDatabaseHelper extends SQLiteOpenHelper {
	
	/**
	 * Every constructor opens this one file, so all instances share the same tables.
	 */
	private static final String DB_NAME = "LanrerexKKOL_JYBG.db";
	
	/**
	 * SQLiteOpenHelper compares this with the version stored in the file: a higher value runs
	 * onUpgrade and a lower one runs onDowngrade. Raise it after changing any column list.
	 */
	private static final int DB_VERSION = 2;
	
	/**
	 * The name and version arguments are not used, so the file and version are always DB_NAME and
	 * DB_VERSION; only the factory is passed on.
	 */
	public GeneDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, DB_NAME, factory, DB_VERSION);
    }
	
	public GeneDatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

	@Override
	public void onCreate(SQLiteDatabase db) {
		// A fresh file gets only the permanent tables; the temporary ones are made during
		// upgrades.
		createTables(db,false);
	}

	/**
	 * With tempBoolean true, each table is made as a TEMPORARY table with a _TEMP suffix, which
	 * SQLite keeps only for this connection. With false, it makes the permanent tables. IF NOT
	 * EXISTS in each statement lets a repeated call pass without error.
	 */
	private void createTables(SQLiteDatabase db,boolean tempBoolean) {
		
	
				db.execSQL(buildJbxxTableSql(tempBoolean));
				if(tempBoolean)
					DebugLog.printLong("LanrerexKKOL_JYBG.db->创建临时数据库表："+"t_JYBG_JBXX_TEMP");
				else
					DebugLog.printLong("LanrerexKKOL_JYBG.db->创建数据库表："+"t_JYBG_JBXX");
				db.execSQL(buildJbzlTableSql(tempBoolean));
				if(tempBoolean)
					DebugLog.printLong("LanrerexKKOL_JYBG.db->创建临时数据库表："+"t_JYBG_JBZL_TEMP");
				else
					DebugLog.printLong("LanrerexKKOL_JYBG.db->创建数据库表："+"t_JYBG_JBZL");
				
				
				db.execSQL(buildDncxTableSql(tempBoolean));
				if(tempBoolean)
					DebugLog.printLong("LanrerexKKOL_JYBG.db->创建临时数据库表："+"t_JYBG_DNCX_TEMP");
				else
					DebugLog.printLong("LanrerexKKOL_JYBG.db->创建数据库表："+"t_JYBG_DNCX");
				
			
	}

	
	/**
	 * The temporary and permanent variants get the same columns, which lets the copy methods move
	 * rows with a plain INSERT ... SELECT. Every column except _ID is TEXT.
	 */
	private String buildJbxxTableSql(boolean tempBoolean) {
		StringBuilder sql = new StringBuilder();
		if(tempBoolean)
			sql.append(" CREATE TEMPORARY TABLE IF NOT EXISTS ").append("t_JYBG_JBXX_TEMP");
		else
			sql.append(" CREATE TABLE IF NOT EXISTS ").append("t_JYBG_JBXX");
		// AUTOINCREMENT keeps SQLite from reusing an _ID within this table. The last column has no
		// trailing comma, so a column added after it needs a comma put before it.
		sql.append(" ( ").append("_ID").append(" Integer primary key autoincrement, ")
		.append("YYBH").append(" TEXT, ")
		.append("BGBH").append(" TEXT, ")
				.append("JMXX").append(" TEXT, ")
		.append("XM").append(" TEXT, ")
		.append("NL").append(" TEXT, ")
		.append("SJDW").append(" TEXT, ")
		.append("YBLX").append(" TEXT, ")
		.append("JCSJ").append(" TEXT, ")
		.append("ZLKZ").append(" TEXT, ")
		.append("JCXX").append(" TEXT, ")
		.append("ZLKP").append(" TEXT, ")
		.append("NLKP").append(" TEXT, ")
		.append("YLZD1").append(" TEXT, ")
		.append("YLZD2").append(" TEXT, ")
		.append("YLZD3").append(" TEXT, ")
		.append("YLZD4").append(" TEXT ")
		.append(" ); ");
		
		return sql.toString();

	}

	/**
	 * Follows the same layout rules as the table above; only the JB columns differ.
	 */
	private String buildJbzlTableSql(boolean tempBoolean) {
		StringBuilder sql = new StringBuilder();
		if(tempBoolean)
			sql.append(" CREATE TEMPORARY TABLE IF NOT EXISTS ").append("t_JYBG_JBZL_TEMP");
		else
			sql.append(" CREATE TABLE IF NOT EXISTS ").append("t_JYBG_JBZL");
		sql.append(" ( ").append("_ID").append(" Integer primary key autoincrement, ")
		.append("YYBH").append(" TEXT, ")
		.append("BGBH").append(" TEXT, ")
				.append("JMXX").append(" TEXT, ")
		.append("JBMC").append(" TEXT, ")
		.append("JBMS").append(" TEXT, ")
		.append("JBQF").append(" TEXT, ")
		.append("JBSY").append(" TEXT, ")
		.append("JBXD").append(" TEXT, ")
		.append("JBGX").append(" TEXT, ")
		.append("JBSM").append(" TEXT, ")
		.append("JBFX").append(" TEXT, ")
		.append("JBSZ").append(" TEXT, ")
		.append("JBJY").append(" TEXT, ")
		.append("YLZD1").append(" TEXT, ")
		.append("YLZD2").append(" TEXT, ")
		.append("YLZD3").append(" TEXT, ")
		.append("YLZD4").append(" TEXT ")
		.append(" ); ");
		
		return sql.toString();

	}
	
	/**
	 * Follows the same layout rules again, with XH, JY, ZD and JYX as this table's own columns.
	 */
	private String buildDncxTableSql(boolean tempBoolean) {
		StringBuilder sql = new StringBuilder();
		if(tempBoolean)
			sql.append(" CREATE TEMPORARY TABLE IF NOT EXISTS ").append("t_JYBG_DNCX_TEMP");
		else
			sql.append(" CREATE TABLE IF NOT EXISTS ").append("t_JYBG_DNCX");
		sql.append(" ( ").append("_ID").append(" Integer primary key autoincrement, ")
		.append("YYBH").append(" TEXT, ")
		.append("BGBH").append(" TEXT, ")
				.append("JMXX").append(" TEXT, ")
		.append("XH").append(" TEXT, ")
		.append("JY").append(" TEXT, ")
		.append("ZD").append(" TEXT, ")
		.append("JYX").append(" TEXT, ")
		.append("YLZD1").append(" TEXT, ")
		.append("YLZD2").append(" TEXT, ")
		.append("YLZD3").append(" TEXT, ")
		.append("YLZD4").append(" TEXT ")
		.append(" ); ");
		
		return sql.toString();

	}
	
	
	/**
	 * _ID is left out of both column lists, so each copied row gets a new id from the temporary
	 * table. Because the SELECT names every column, execSQL throws if the old t_JYBG_JBXX, or any
	 * one of these columns, is missing, and the upgrade rolls back.
	 */
	private void copyJbxxToTemp(SQLiteDatabase db){
		StringBuilder sql = new StringBuilder();
		sql.append(" INSERT INTO ").append("t_JYBG_JBXX_TEMP").append(" ( ")
		.append(" ").append("YYBH").append(" , ")
		.append(" ").append("BGBH").append(" , ")
				.append(" ").append("JMXX").append(" , ")
		.append(" ").append("XM").append(" , ")
		.append(" ").append("NL").append(" , ")
		.append(" ").append("SJDW").append(" , ")
		.append(" ").append("YBLX").append(" , ")
		.append(" ").append("JCSJ").append(" , ")
		.append(" ").append("ZLKZ").append(" , ")
		.append(" ").append("JCXX").append(" , ")
		.append(" ").append("ZLKP").append(" , ")
		.append(" ").append("NLKP").append(" , ")
		.append(" ").append("YLZD1").append(" , ")
		.append(" ").append("YLZD2").append(" , ")
		.append(" ").append("YLZD3").append(" , ")
		.append(" ").append("YLZD4").append(" ) ")
		.append(" SELECT ")
		.append(" ").append("YYBH").append(" , ")
		.append(" ").append("BGBH").append(" , ")
				.append(" ").append("JMXX").append(" , ")
		.append(" ").append("XM").append(" , ")
		.append(" ").append("NL").append(" , ")
		.append(" ").append("SJDW").append(" , ")
		.append(" ").append("YBLX").append(" , ")
		.append(" ").append("JCSJ").append(" , ")
		.append(" ").append("ZLKZ").append(" , ")
		.append(" ").append("JCXX").append(" , ")
		.append(" ").append("ZLKP").append(" , ")
		.append(" ").append("NLKP").append(" , ")
		.append(" ").append("YLZD1").append(" , ")
		.append(" ").append("YLZD2").append(" , ")
		.append(" ").append("YLZD3").append(" , ")
		.append(" ").append("YLZD4").append("  ")
		.append(" FROM ").append(" ").append("t_JYBG_JBXX").append(" ; ");
		// The full statement is logged before it runs, so a failing statement can be read in the
		// log.
		DebugLog.printLong("基因报告基本信息表到临时表 数据转移: " + sql.toString());
		db.execSQL(sql.toString());
	}
	
	
	/**
	 * Copies t_JYBG_JBZL under the same rules: _ID is not copied, and each listed column must
	 * exist in the old table.
	 */
	private void copyJbzlToTemp(SQLiteDatabase db){
		StringBuilder sql = new StringBuilder();
		sql.append(" INSERT INTO ").append("t_JYBG_JBZL_TEMP").append(" ( ")
		.append(" ").append("YYBH").append(" , ")
		.append(" ").append("BGBH").append(" , ")
				.append(" ").append("JMXX").append(" , ")
		.append(" ").append("JBMC").append(" , ")
		.append(" ").append("JBMS").append(" , ")
		.append(" ").append("JBQF").append(" , ")
		.append(" ").append("JBSY").append(" , ")
		.append(" ").append("JBXD").append(" , ")
		.append(" ").append("JBGX").append(" , ")
		.append(" ").append("JBSM").append(" , ")
		.append(" ").append("JBFX").append(" , ")
		.append(" ").append("JBSZ").append(" , ")
		.append(" ").append("JBJY").append(" , ")
		.append(" ").append("YLZD1").append(" , ")
		.append(" ").append("YLZD2").append(" , ")
		.append(" ").append("YLZD3").append(" , ")
		.append(" ").append("YLZD4").append(" ) ")
		.append(" SELECT ")
		.append(" ").append("YYBH").append(" , ")
		.append(" ").append("BGBH").append(" , ")
				.append(" ").append("JMXX").append(" , ")
		.append(" ").append("JBMC").append(" , ")
		.append(" ").append("JBMS").append(" , ")
		.append(" ").append("JBQF").append(" , ")
		.append(" ").append("JBSY").append(" , ")
		.append(" ").append("JBXD").append(" , ")
		.append(" ").append("JBGX").append(" , ")
		.append(" ").append("JBSM").append(" , ")
		.append(" ").append("JBFX").append(" , ")
		.append(" ").append("JBSZ").append(" , ")
		.append(" ").append("JBJY").append(" , ")
		.append(" ").append("YLZD1").append(" , ")
		.append(" ").append("YLZD2").append(" , ")
		.append(" ").append("YLZD3").append(" , ")
		.append(" ").append("YLZD4").append("  ")
		.append(" FROM ").append(" ").append("t_JYBG_JBZL").append(" ; ");
		DebugLog.printLong("基因报告疾病结果总览信息表到临时表 数据转移: " + sql.toString());
		db.execSQL(sql.toString());
	}
	
	/**
	 * Copies t_JYBG_DNCX under the same rules as the two methods above.
	 */
	private void copyDncxToTemp(SQLiteDatabase db){
		StringBuilder sql = new StringBuilder();
		sql.append(" INSERT INTO ").append("t_JYBG_DNCX_TEMP").append(" ( ")
		.append(" ").append("YYBH").append(" , ")
		.append(" ").append("BGBH").append(" , ")
				.append(" ").append("JMXX").append(" , ")
		.append(" ").append("XH").append(" , ")
		.append(" ").append("JY").append(" , ")
		.append(" ").append("ZD").append(" , ")
		.append(" ").append("JYX").append(" , ")
		.append(" ").append("YLZD1").append(" , ")
		.append(" ").append("YLZD2").append(" , ")
		.append(" ").append("YLZD3").append(" , ")
		.append(" ").append("YLZD4").append(" ) ")
		.append(" SELECT ")
		.append(" ").append("YYBH").append(" , ")
		.append(" ").append("BGBH").append(" , ")
				.append(" ").append("JMXX").append(" , ")
		.append(" ").append("XH").append(" , ")
		.append(" ").append("JY").append(" , ")
		.append(" ").append("ZD").append(" , ")
		.append(" ").append("JYX").append(" , ")
		.append(" ").append("YLZD1").append(" , ")
		.append(" ").append("YLZD2").append(" , ")
		.append(" ").append("YLZD3").append(" , ")
		.append(" ").append("YLZD4").append("  ")
		.append(" FROM ").append(" ").append("t_JYBG_DNCX").append(" ; ");
		DebugLog.printLong("基因报告DNA测序结果信息表到临时表 数据转移: " + sql.toString());
		db.execSQL(sql.toString());
	}
	
	
	/*---数据转移----*/
	private void copyJbxxFromTemp(SQLiteDatabase db){
		// Restores rows from t_JYBG_JBXX_TEMP into the rebuilt table, where AUTOINCREMENT assigns
		// fresh _ID values again. The SELECT has no ORDER BY, so the new ids follow whatever order
		// SQLite returns the rows in.
		StringBuilder sql = new StringBuilder();
		sql.append(" INSERT INTO ").append("t_JYBG_JBXX").append(" ( ")
		.append(" ").append("YYBH").append(" , ")
		.append(" ").append("BGBH").append(" , ")
				.append(" ").append("JMXX").append(" , ")
		.append(" ").append("XM").append(" , ")
		.append(" ").append("NL").append(" , ")
		.append(" ").append("SJDW").append(" , ")
		.append(" ").append("YBLX").append(" , ")
		.append(" ").append("JCSJ").append(" , ")
		.append(" ").append("ZLKZ").append(" , ")
		.append(" ").append("JCXX").append(" , ")
		.append(" ").append("ZLKP").append(" , ")
		.append(" ").append("NLKP").append(" , ")
		.append(" ").append("YLZD1").append(" , ")
		.append(" ").append("YLZD2").append(" , ")
		.append(" ").append("YLZD3").append(" , ")
		.append(" ").append("YLZD4").append(" ) ")
		.append(" SELECT ")
		.append(" ").append("YYBH").append(" , ")
		.append(" ").append("BGBH").append(" , ")
				.append(" ").append("JMXX").append(" , ")
		.append(" ").append("XM").append(" , ")
		.append(" ").append("NL").append(" , ")
		.append(" ").append("SJDW").append(" , ")
		.append(" ").append("YBLX").append(" , ")
		.append(" ").append("JCSJ").append(" , ")
		.append(" ").append("ZLKZ").append(" , ")
		.append(" ").append("JCXX").append(" , ")
		.append(" ").append("ZLKP").append(" , ")
		.append(" ").append("NLKP").append(" , ")
		.append(" ").append("YLZD1").append(" , ")
		.append(" ").append("YLZD2").append(" , ")
		.append(" ").append("YLZD3").append(" , ")
		.append(" ").append("YLZD4").append("  ")
		.append(" FROM ").append(" ").append("t_JYBG_JBXX_TEMP").append(" ; ");
		DebugLog.printLong("基因报告基本信息临时表到数据库表 数据转移: " + sql.toString());
		db.execSQL(sql.toString());
	}

	/**
	 * Restores the JBZL rows the same way; this column list must match copyJbzlToTemp and
	 * buildJbzlTableSql.
	 */
	private void copyJbzlFromTemp(SQLiteDatabase db){
		StringBuilder sql = new StringBuilder();
		sql.append(" INSERT INTO ").append("t_JYBG_JBZL").append(" ( ")
		.append(" ").append("YYBH").append(" , ")
		.append(" ").append("BGBH").append(" , ")
			.append(" ").append("JMXX").append(" , ")
		.append(" ").append("JBMC").append(" , ")
		.append(" ").append("JBMS").append(" , ")
		.append(" ").append("JBQF").append(" , ")
		.append(" ").append("JBSY").append(" , ")
		.append(" ").append("JBXD").append(" , ")
		.append(" ").append("JBGX").append(" , ")
		.append(" ").append("JBSM").append(" , ")
		.append(" ").append("JBFX").append(" , ")
		.append(" ").append("JBSZ").append(" , ")
		.append(" ").append("JBJY").append(" , ")
		.append(" ").append("YLZD1").append(" , ")
		.append(" ").append("YLZD2").append(" , ")
		.append(" ").append("YLZD3").append(" , ")
		.append(" ").append("YLZD4").append(" ) ")
		.append(" SELECT ")
		.append(" ").append("YYBH").append(" , ")
		.append(" ").append("BGBH").append(" , ")
			.append(" ").append("JMXX").append(" , ")
		.append(" ").append("JBMC").append(" , ")
		.append(" ").append("JBMS").append(" , ")
		.append(" ").append("JBQF").append(" , ")
		.append(" ").append("JBSY").append(" , ")
		.append(" ").append("JBXD").append(" , ")
		.append(" ").append("JBGX").append(" , ")
		.append(" ").append("JBSM").append(" , ")
		.append(" ").append("JBFX").append(" , ")
		.append(" ").append("JBSZ").append(" , ")
		.append(" ").append("JBJY").append(" , ")
		.append(" ").append("YLZD1").append(" , ")
		.append(" ").append("YLZD2").append(" , ")
		.append(" ").append("YLZD3").append(" , ")
		.append(" ").append("YLZD4").append("  ")
		.append(" FROM ").append(" ").append("t_JYBG_JBZL_TEMP").append(" ; ");
		DebugLog.printLong("基因报告疾病结果总览信息临时表到数据库表 数据转移: " + sql.toString());
		db.execSQL(sql.toString());
	}
	
	/**
	 * Restores the DNCX rows; this column list must match copyDncxToTemp and buildDncxTableSql.
	 */
	private void copyDncxFromTemp(SQLiteDatabase db){
		StringBuilder sql = new StringBuilder();
		sql.append(" INSERT INTO ").append("t_JYBG_DNCX").append(" ( ")
		.append(" ").append("YYBH").append(" , ")
		.append(" ").append("BGBH").append(" , ")
				.append(" ").append("JMXX").append(" , ")
		.append(" ").append("XH").append(" , ")
		.append(" ").append("JY").append(" , ")
		.append(" ").append("ZD").append(" , ")
		.append(" ").append("JYX").append(" , ")
		.append(" ").append("YLZD1").append(" , ")
		.append(" ").append("YLZD2").append(" , ")
		.append(" ").append("YLZD3").append(" , ")
		.append(" ").append("YLZD4").append(" ) ")
		.append(" SELECT ")
		.append(" ").append("YYBH").append(" , ")
		.append(" ").append("BGBH").append(" , ")
			.append(" ").append("JMXX").append(" , ")
		.append(" ").append("XH").append(" , ")
		.append(" ").append("JY").append(" , ")
		.append(" ").append("ZD").append(" , ")
		.append(" ").append("JYX").append(" , ")
		.append(" ").append("YLZD1").append(" , ")
		.append(" ").append("YLZD2").append(" , ")
		.append(" ").append("YLZD3").append(" , ")
		.append(" ").append("YLZD4").append("  ")
		.append(" FROM ").append(" ").append("t_JYBG_DNCX_TEMP").append(" ; ");
		DebugLog.printLong("基因报告DNA测序结果信息临时表到数据库表 数据转移: " + sql.toString());
		db.execSQL(sql.toString());
	}
	
	/*---删除表----*/
	private void dropTable(SQLiteDatabase db, String tableName) {
		// With IF EXISTS, dropping a missing table does nothing instead of raising an error.
		db.execSQL("DROP TABLE IF EXISTS " + tableName);
	}

	/*---升级----*/
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// 升级数据库
		long ts = System.currentTimeMillis();
		// Android's SQLiteOpenHelper already runs onUpgrade inside its own transaction, so this
		// one is nested. If onUpgrade throws, the outer transaction rolls back as well, and the
		// stored version stays unchanged because the helper never reaches setting it.
		db.beginTransaction();
		// createTables(db,true) must run first, because the copy statements insert into the _TEMP
		// tables and fail if those are missing.
		try {
			// 创建临时表
			createTables(db,true);

			// 将原数据备份到临时表中
			    copyJbxxToTemp(db);
			    copyJbzlToTemp(db);
			    copyDncxToTemp(db);

			// 删除原表
			    dropTable(db, "t_JYBG_JBXX");
			    // The drops come only after all three backups; moving a drop before its copy would
			    // lose that table's rows.
			    dropTable(db, "t_JYBG_JBZL");
			    dropTable(db, "t_JYBG_DNCX");
			// 重建原表
			createTables(db,false);

			// 复制临时表中的数据
			if (oldVersion >= 1) {
				// These copies run for every upgrade, so the rebuilt tables get the backed-up rows.
				copyJbxxFromTemp(db);
				copyJbzlFromTemp(db);
				copyDncxFromTemp(db);
			}
			// This line is reached only when every step above succeeded. Without this call,
			// endTransaction rolls back all of it.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			// The exception is printed and rethrown. The finally block still ends the transaction
			// without marking it successful.
			throw new RuntimeException(e);
		} finally {
			// endTransaction runs on both the success and failure paths, and the elapsed time is
			// logged even when the upgrade failed. For example, a start at 1000 ms and an end at
			// 1250 ms logs 250.
			db.endTransaction();
			DebugLog.printLong("数据库升级耗时: " + (System.currentTimeMillis() - ts) + " 毫秒");
		}

	}

	/*---降级----*/
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// 删除原表
		    dropTable(db, "t_JYBG_JBXX");
		    // onDowngrade copies nothing, so every row in the three tables is lost and the rebuilt
		    // tables start empty.
		    dropTable(db, "t_JYBG_JBZL");
		    dropTable(db, "t_JYBG_DNCX");

		// 重建原表
		createTables(db,false);
	}

	
	/**
	 * 把字符串转为sqlite数据库可以存储的字符串，空值返回空串
	 * 
	 * @param value 原始字符串
	 * @return 转换后的字符串
	 */
	public String toSafeText(String value) {
		// TextUtils.isEmpty is true for null and for a zero-length string. So toSafeText(null) and
		// toSafeText("") both return "" without calling the codec, and any other value goes
		// through SafeStringCodec.encode.
		return TextUtils.isEmpty(value) ? "" : SafeStringCodec.encode(value);
	}
	
}
