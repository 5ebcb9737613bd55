/*
 * Manages the SQLite file that holds examination-report data in seven tables: item standards,
 * report covers, family members, member relations, examining institutions, entered report items
 * and photographed report pages. A fresh install builds all seven tables through createTables. A
 * version increase runs onUpgrade, which copies each table into a matching temporary table, drops
 * the real tables, recreates them from the current schema and copies the rows back, all inside one
 * transaction. The copy methods pick their column lists from oldVersion, so columns added in later
 * versions are read only from tables that already have them. A downgrade drops and recreates the
 * tables without keeping rows.
 */
package cn.com.lanrerex.patient.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.util.SafeStringCodec;

import com.lanrerex.kkol.R;

/**
 * 体检报告数据库辅助类
 * Version 4版本, 添加 项目分类编号[FLBH], 项目分类[FLMC], 数据型项目[SJLX]
 *
 */
public class TjbgDatabaseHelper extends SQLiteOpenHelper {
	// 定义数据库名称
	private static final String DB_NAME = "LanrerexKKOL_TJBG2.db";
	/**
	 * Context kept from the constructor. updateReportType reads a string resource through it and
	 * skips its update when it is null.
	 */
	private Context mContext;
	/**
	 * 	版本1：
	 *  新建版本
	 */
	private static final int VERSION_1 = 1;
	/**
	 *  版本2:
	 *  PZ Table 新增字段 TPLJ_SLT
	 */
	private static final int VERSION_2 = 2;
	/**
	 *  版本3:
	 *  PZ Table 新增字段 SBCS,SBSJ
	 */
	private static final int VERSION_3 = 3;
	/**
	 *  版本4:
	 *  LR_XM Table 新增字段 FLBH, FLMC, SJLX
	 */
	private static final int VERSION_4 = 4;
	/**
	 * 定义数据库版本
	 */
	private static final int DATABASE_VERSION = VERSION_4;
	
	/**
	 * Opens the helper on the fixed file name at DATABASE_VERSION. SQLiteOpenHelper decides on the
	 * first getWritableDatabase or getReadableDatabase call whether onCreate, onUpgrade or
	 * onDowngrade runs.
	 */
	public TjbgDatabaseHelper(Context context) {
		super(context, DB_NAME, null, DATABASE_VERSION);
		mContext = context;
	}
	
	/**
	 * The name and version arguments are not passed on. Like the other constructor, this one opens
	 * DB_NAME at DATABASE_VERSION, and only the cursor factory comes from the caller.
	 */
	public TjbgDatabaseHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context,DB_NAME, factory, DATABASE_VERSION);
		mContext = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// onCreate runs only when the file has no schema yet, so the real tables are built
		// directly and there is no data to carry over.
		createTables(db, false);
	}

	
	/**
	 * Executes the seven CREATE statements in a fixed order and logs each one. With isTempTable
	 * true, each table gets the _TEMP suffix and is created as TEMPORARY, which puts it in
	 * SQLite's per-connection temp schema instead of the main file. No statement uses IF NOT
	 * EXISTS, so calling this with false while the real tables still exist throws. That is why
	 * onUpgrade and onDowngrade drop the real tables before recreating them.
	 */
	private void createTables(SQLiteDatabase db, boolean isTempTable) {
		// 创建t_TJBG_XMBZ空表
		db.execSQL(buildXmbzTableSql(isTempTable));
		if(isTempTable){
			DebugLog.printLong("SampleApp_TJBG.db->创建临时数据库表：t_TJBG_XMBZ_TEMP");
		}else{
			DebugLog.printLong("SampleApp_TJBG.db->创建数据库表：t_TJBG_XMBZ");
		}
		
		// 创建t_TJBG_TJ_TJBG_LR空表
		db.execSQL(buildTjLrTableSql(isTempTable));
		if(isTempTable){
			DebugLog.printLong("SampleApp_TJBG.db->创建临时数据库表：t_TJBG_TJ_TJBG_LR_TEMP");
		}else{
			DebugLog.printLong("SampleApp_TJBG.db->创建数据库表：t_TJBG_TJ_TJBG_LR");
		}
		
		// 创建t_TJBG_HY_JTCY空表
		db.execSQL(buildHyJtcyTableSql(isTempTable));
		if(isTempTable){
			DebugLog.printLong("SampleApp_TJBG.db->创建临时数据库表：t_TJBG_HY_JTCY_TEMP");
		}else{
			DebugLog.printLong("SampleApp_TJBG.db->创建数据库表：t_TJBG_HY_JTCY");
		}
		
		// 创建t_TJBG_MemberRelation空表
		db.execSQL(buildMemberRelationTableSql(isTempTable));
		if(isTempTable){
			DebugLog.printLong("SampleApp_TJBG.db->创建临时数据库表：t_TJBG_MemberRelation_TEMP");
		}else{
			DebugLog.printLong("SampleApp_TJBG.db->创建数据库表：t_TJBG_MemberRelation");
		}
		
		
		// 创建t_TJBG_JCJG空表
		db.execSQL(buildJcjgTableSql(isTempTable));
		if(isTempTable){
			DebugLog.printLong("SampleApp_TJBG.db->创建临时数据库表：t_TJBG_JCJG_TEMP");
		}else{
			DebugLog.printLong("SampleApp_TJBG.db->创建数据库表：t_TJBG_JCJG");
		}

		// 创建t_TJBG_TJ_TJBG_LR_XM空表
		db.execSQL(buildTjLrXmTableSql(isTempTable));
		if(isTempTable){
			DebugLog.printLong("SampleApp_TJBG.db->创建临时数据库表：t_TJBG_TJ_TJBG_LR_XM_TEMP");
		}else{
			DebugLog.printLong("SampleApp_TJBG.db->创建数据库表：t_TJBG_TJ_TJBG_LR_XM");
		}
		

		// 创建t_TJBG_TJ_TJBG_LR_PZ空表
		db.execSQL(buildTjLrPzTableSql(isTempTable));
		if(isTempTable){
			DebugLog.printLong("SampleApp_TJBG.db->创建临时数据库表：t_TJBG_TJ_TJBG_LR_PZ_TEMP");
		}else{
			DebugLog.printLong("SampleApp_TJBG.db->创建数据库表：t_TJBG_TJ_TJBG_LR_PZ");
		}
		

	}

	
	/**
	 * Rebuilds every table on any version increase. Worked trace for oldVersion 2: the temp tables
	 * get all current columns, copyTjLrPzToTemp reads TPLJ_SLT but not SBCS or SBSJ, and the LR
	 * and LR_XM copies skip their version 4 columns. The old tables are then dropped and the new
	 * ones created, and the rows come back with the skipped columns left NULL.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The start time is taken before the transaction so the figure logged in finally covers
		// the whole upgrade, whether it succeeded or not.
		long start = System.currentTimeMillis();

		try {
			// Every DDL statement and copy below runs in this one transaction. Unless
			// setTransactionSuccessful is reached, endTransaction rolls the work back instead of
			// committing it.
			db.beginTransaction();
			
			// --------------------第一步:创建临时表------------------------
			// 创建所有的临时表，如：创建 t_XXX_TEMP 等表
			createTables(db, true);

			// ------------------ 第二步：拷贝表数据到临时表中 --------------------
			// 拷贝临时表相互之间以及跟数据库现有表之间的数据，注意业务逻辑和拷贝顺序
			copyXmbzToTemp(db);
			// Tables whose columns changed between versions receive oldVersion, so their SELECT
			// lists name only columns the old table has. Selecting a column the old table lacks
			// would throw and abort the whole upgrade.
			copyTjLrToTemp(db, oldVersion);
			copyHyJtcyToTemp(db);
			copyMemberRelationToTemp(db);
			copyJcjgToTemp(db);
			copyTjLrXmToTemp(db, oldVersion);
			copyTjLrPzToTemp(db, oldVersion);
			// --------------------第三步:删除旧的表------------------------
			dropTable(db, "t_TJBG_XMBZ");
			// The real tables are dropped only after every copy into the temp tables has run. By
			// that point their rows already sit in the temp schema.
			dropTable(db, "t_TJBG_TJ_TJBG_LR");
			dropTable(db, "t_TJBG_HY_JTCY");
			dropTable(db, "t_TJBG_MemberRelation");
			dropTable(db, "t_TJBG_JCJG");
			dropTable(db, "t_TJBG_TJ_TJBG_LR_XM");
			dropTable(db, "t_TJBG_TJ_TJBG_LR_PZ");

			// --------------------第四步:创建新的表------------------------
			createTables(db, false);
			
			// ------------------ 第五步：拷贝临时表数据到新的业务数据表中 --------------------
			// 拷贝临时表到数据库业务数据表，注意业务逻辑和拷贝顺序
			if(oldVersion >= VERSION_1){
				//老版本数据库需要修改报告封面表中"报告类型"的值
				updateReportType(db,oldVersion);
				//开始拷贝表数据至最终表
				copyXmbzTempToMain(db);
				// updateReportType must run before this call, because it writes BGLX into the temp
				// table that this copy reads. The other TempToMain copies have no order dependency
				// among themselves, since no table is filled from another.
				copyTjLrTempToMain(db, oldVersion);
				copyHyJtcyTempToMain(db);
				copyMemberRelationTempToMain(db);
				copyJcjgTempToMain(db);
				copyTjLrXmTempToMain(db, oldVersion);
				// Takes no oldVersion and names every column, including TPLJ_SLT, SBCS and SBSJ.
				// This works because the temp table was built from the current schema, so those
				// columns exist there. They are simply NULL for rows that came from older
				// versions.
				copyTjLrPzTempToMain(db);
			}
			// --------------------第六步:删除临时表------------------------
			dropTable(db, "t_TJBG_XMBZ_TEMP");
			// These drops run for every oldVersion, after the temp rows have been copied back to
			// the new tables.
			dropTable(db, "t_TJBG_TJ_TJBG_LR_TEMP");
			dropTable(db, "t_TJBG_HY_JTCY_TEMP");
			dropTable(db, "t_TJBG_MemberRelation_TEMP");
			dropTable(db, "t_TJBG_JCJG_TEMP");
			dropTable(db, "t_TJBG_TJ_TJBG_LR_XM_TEMP");
			dropTable(db, "t_TJBG_TJ_TJBG_LR_PZ_TEMP");
			
			// Reached only when every statement above completed without throwing. This is the
			// point that lets endTransaction commit.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			// The exception is printed and not rethrown, so the caller that opened the database
			// gets no exception from a failed upgrade. The failure shows only in the stack trace,
			// and the transaction is ended without being marked successful.
			e.printStackTrace();
		} finally {
			// endTransaction commits if setTransactionSuccessful ran and rolls back otherwise. It
			// runs in finally so the transaction is closed on both paths.
			db.endTransaction();
			long end = System.currentTimeMillis();
			// Elapsed milliseconds, for example start 1000 and end 1250 logs 250. It goes through
			// logError regardless of outcome.
			DebugLog.logError("数据库升级耗时: " + (end - start) + " 毫秒");
		}
	}

	/**
	 * When database will be downgraded:
	 * Just re-create all newest tables
	 */
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drops the seven real tables without copying anything first and recreates them empty in
		// the current schema. Every stored row is lost on a downgrade.
		dropTable(db, "t_TJBG_XMBZ");
		dropTable(db, "t_TJBG_TJ_TJBG_LR");
		dropTable(db, "t_TJBG_HY_JTCY");
		dropTable(db, "t_TJBG_MemberRelation");
		dropTable(db, "t_TJBG_JCJG");
		dropTable(db, "t_TJBG_TJ_TJBG_LR_XM");
		dropTable(db, "t_TJBG_TJ_TJBG_LR_PZ");

		createTables(db, false);
	}
	
	private void dropTable(SQLiteDatabase db, String tableName) {
		// IF EXISTS lets the same call serve both cases: dropping temp tables that were just
		// created and dropping real tables that may be absent. A missing table therefore does not
		// throw inside the upgrade transaction.
		db.execSQL("DROP TABLE IF EXISTS " + tableName);
	}

	/**
	 * 创建Table项目标准
	 * 
	 * @param isTempTable
	 * @return
	 */
	private String buildXmbzTableSql(boolean isTempTable) {
		// Each builder starts with a table-name prefix chosen by isTempTable and then appends one
		// shared column list. The temp and real tables therefore always have identical columns,
		// which the INSERT ... SELECT copies depend on.
		StringBuilder sqlCreateTable = new StringBuilder();
		if (isTempTable) {
			sqlCreateTable.append(" CREATE TEMPORARY TABLE  ").append("t_TJBG_XMBZ_TEMP");
		} else {
			sqlCreateTable.append(" CREATE TABLE ").append("t_TJBG_XMBZ");
		}

		// Apart from the autoincrement _ID, every column here is text. Adding a column means
		// adding it here and to both copyXmbz methods, because the copies name their columns
		// explicitly.
		sqlCreateTable
				.append(" ( ")
				.append("_ID")
				.append(" Integer primary key autoincrement, ")
				.append("XMBH")//项目编号
				.append(" text, ")
				.append("XMMC")//项目名称
				.append(" text ,")
				.append("JLDW")//计量单位
				.append(" text ,")
				.append("CKXX")//参考区间(下限)
				.append(" text, ")
				.append("CKSX")//参考区间(上限)
				.append(" text, ")
				.append("CKXXN")//参考区间(下限)(男性)
				.append(" text, ")
				.append("CKSXN")//参考区间(上限)(男性)
				.append(" text, ")
				.append("BZBH")//标准编号
				.append(" text, ")
				.append("SM")//说明
				.append(" text, ")
				.append("YLZD_1")// 预留字段1
				.append(" text, ")
				.append("YLZD_2")// 预留字段2
				.append(" text, ")
				.append("YLZD_3")// 预留字段3
				.append(" text ")
				.append(" ); ");
		return sqlCreateTable.toString();
	}

	/**
	 * 创建Table 录入体检报告
	 * 
	 * @param isTempTable
	 * @return
	 */
	private String buildTjLrTableSql(boolean isTempTable) {
		StringBuilder sqlCreateTable = new StringBuilder();
		if (isTempTable) {
			sqlCreateTable.append(" CREATE TEMPORARY TABLE  ").append("t_TJBG_TJ_TJBG_LR_TEMP");
		} else {
			sqlCreateTable.append(" CREATE TABLE ").append("t_TJBG_TJ_TJBG_LR");
		}

		// BGLX, SCSJ and GXSJ sit before the YLZD columns. Files older than version 4 lack them in
		// this table, which is why copyTjLrToTemp gates them on oldVersion.
		sqlCreateTable
				.append(" ( ")
				.append("_ID")
				.append(" Integer primary key autoincrement, ")
				.append("TJPH")//体检编号
				.append(" text, ")
				.append("HYBH")//会员编号
				.append(" text, ")
				.append("TJRQ")//体检日期
				.append(" text ,")
				.append("TJYY")//体检单位
				.append(" text ,")
				.append("TJNL")//体检年龄
				.append(" text, ")
				.append("CYBH")//采样编号
				.append(" text, ")
				.append("LB")//报告类别
				.append(" text, ")
				.append("SM")//说明
				.append(" text, ")
				.append("BGLX")// 报告类型
				.append(" text, ")
				.append("SCSJ")// 首次上传时间
				.append(" text, ")
				.append("GXSJ")// 更新时间
				.append(" text, ")
				.append("YLZD_1")// 预留字段1
				.append(" text, ")
				.append("YLZD_2")// 预留字段2
				.append(" text, ")
				.append("YLZD_3")// 预留字段3
				.append(" text ")
				.append(" ); ");
		
		return sqlCreateTable.toString();
	}

	/**
	 * 创建Table 会员家庭成员
	 * 
	 * @param isTempTable
	 * @return
	 */
	private String buildHyJtcyTableSql(boolean isTempTable) {
		StringBuilder sqlCreateTable = new StringBuilder();
		if (isTempTable) {
			sqlCreateTable.append(" CREATE TEMPORARY TABLE  ").append("t_TJBG_HY_JTCY_TEMP");
		} else {
			sqlCreateTable.append(" CREATE TABLE ").append("t_TJBG_HY_JTCY");
		}

		// None of the columns of this table, MemberRelation or JCJG is gated by version in the
		// copy methods. Their copy methods therefore take no oldVersion and always copy the same
		// fixed list.
		sqlCreateTable
				.append(" ( ")
				.append("_ID")
				.append(" Integer primary key autoincrement, ")
				.append("CYBH")//成员编号
				.append(" text, ")
				.append("CYMC")//成员名称
				.append(" text ,")
				.append("HYBH")//会员编号
				.append(" text ,")
				.append("CYXH")//成员序号
				.append(" text, ")
				.append("GX")//关系
				.append(" text, ")
				.append("GXBH")//关系编号
				.append(" text, ")
				.append("CSNY")//出生年月
				.append(" text, ")
				.append("XB")//性别
				.append(" text, ")
				.append("YLZD_1")
				.append(" text, ")
				.append("YLZD_2")
				.append(" text, ")
				.append("YLZD_3")
				.append(" text ")
				.append(" ); ");
		return sqlCreateTable.toString();
	}

	/**
	 * 创建Table 成员关系分类
	 * 
	 * @param isTempTable
	 * @return
	 */
	private String buildMemberRelationTableSql(boolean isTempTable) {
		StringBuilder sqlCreateTable = new StringBuilder();
		if (isTempTable) {
			sqlCreateTable.append(" CREATE TEMPORARY TABLE  ").append("t_TJBG_MemberRelation_TEMP");
		} else {
			sqlCreateTable.append(" CREATE TABLE ").append("t_TJBG_MemberRelation");
		}

		sqlCreateTable
				.append(" ( ")
				.append("_ID")
				.append(" Integer primary key autoincrement,")
				.append("GXBH")//关系编号
				.append(" text, ")
				.append("GX")//关系
				.append(" text, ")
				.append("YLZD_1")
				.append(" text, ")
				.append("YLZD_2")
				.append(" text, ")
				.append("YLZD_3")
				.append(" text ")
				.append(" );");
		return sqlCreateTable.toString();
	}

	/**
	 * 创建Table 检查机构
	 * 
	 * @param isTempTable
	 * @return
	 */
	private String buildJcjgTableSql(boolean isTempTable) {
		StringBuilder sqlCreateTable = new StringBuilder();
		if (isTempTable) {
			sqlCreateTable.append(" CREATE TEMPORARY TABLE  ").append("t_TJBG_JCJG_TEMP");
		} else {
			sqlCreateTable.append(" CREATE TABLE ").append("t_TJBG_JCJG");
		}

		sqlCreateTable
				.append(" ( ")
				.append("_ID")
				.append(" Integer primary key autoincrement, ")
				.append("JCJG_ID")//检查机构Id
				.append(" text, ")
				.append("JCJG_NAME")//检查机构名称
				.append(" text, ")
				.append("YLZD_1")
				.append(" text, ")
				.append("YLZD_2")
				.append(" text, ")
				.append("YLZD_3")
				.append(" text ")
				.append(" );");
		return sqlCreateTable.toString();
	}


	/**
	 *  表格录入项目子表
	 *  Field
	 * TJPH         体检编号
	 * HYBH         会员编号
	 * XMBH         项目编号
	 * XMMC         项目名称
	 * JGZ          结果值
	 * JLDW         计量单位
	 * CKXX         参考区间(下限)
	 * CKSX         参考区间(上限)
	 * TS           提示
	 * FLBH         分类编号
	 * FLMC         分类名称
	 * SJLX         数据型项目
	 * YLZD_1       预留字段1
	 * YLZD_2       预留字段2
	 * YLZD_3       预留字段3
	 *
	 * @param isTempTable
	 * @return
	 */
	private String buildTjLrXmTableSql(boolean isTempTable) {
		StringBuilder sqlCreateTable = new StringBuilder();
		if (isTempTable) {
			sqlCreateTable.append(" CREATE TEMPORARY TABLE  ").append("t_TJBG_TJ_TJBG_LR_XM_TEMP");
		} else {
			sqlCreateTable.append(" CREATE TABLE ").append("t_TJBG_TJ_TJBG_LR_XM");
		}

		// FLBH, FLMC and SJLX are the columns gated on VERSION_4 in both copyTjLrXm methods. A row
		// carried over from an older file has NULL in all three.
		sqlCreateTable
				.append(" ( ")
				.append("_ID")
				.append(" Integer primary key autoincrement, ")
				.append("TJPH")// 体检编号
				.append(" text, ")
				.append("HYBH")// 会员编号
				.append(" text, ")
				.append("XMBH")// 项目编号
				.append(" text, ")
				.append("XMMC")// 项目名称
				.append(" text, ")
				.append("JGZ")// 结果值
				.append(" text, ")
				.append("JLDW")// 计量单位
				.append(" text, ")
				.append("CKXX")// 参考区间(下限)
				.append(" text, ")
				.append("CKSX")// 参考区间(上限)
				.append(" text, ")
				.append("TS")//提示
				.append(" text, ")
				.append("FLBH")// 项目分类编号
				.append(" text, ")
				.append("FLMC")// 项目分类名称
				.append(" text, ")
				.append("SJLX")// 数据型项目
				.append(" text, ")
				.append("YLZD_1")// 预留字段1
				.append(" text, ")
				.append("YLZD_2")// 预留字段2
				.append(" text, ")
				.append("YLZD_3")// 预留字段3
				.append(" text ")
				.append(" );");
		return sqlCreateTable.toString();
	}

	/**
	 * Builds the photo-page table. F_SIZE, XSSX and SBCS are declared Integer, and all other
	 * columns besides _ID are text. copyTjLrPzToTemp reads TPLJ_SLT only from version 2 files and
	 * SBCS and SBSJ only from version 3 files onward.
	 */
	private String buildTjLrPzTableSql(boolean isTempTable) {
		StringBuilder sqlCreateTable = new StringBuilder();
		if (isTempTable) {
			sqlCreateTable.append(" CREATE TEMPORARY TABLE  ").append("t_TJBG_TJ_TJBG_LR_PZ_TEMP");
		} else {
			sqlCreateTable.append(" CREATE TABLE ").append("t_TJBG_TJ_TJBG_LR_PZ");
		}

		sqlCreateTable
				.append(" ( ")
				.append("_ID")
				.append(" Integer primary key autoincrement, ")
				.append("TJPH")
				.append(" text, ")
				.append("HYBH")
				.append(" text, ")
				.append("F_NAME")// 文件名称
				.append(" text, ")
				.append("F_PATH")// 文件路径
				.append(" text, ")
				.append("F_MD5")// 文件MD5值
				.append(" text, ")
				.append("F_SIZE")// 文件大小
				.append(" Integer, ")
				.append("MODIFY_TIME")// 文件修改时间
				.append(" text, ")
				.append("CYBH")// 采样编号
				.append(" text, ")
				.append("CYXH")// 采样序号
				.append(" text, ")
				.append("CYMC")// 采样名称
				.append(" text, ")
				.append("TPLJ")// 图片路径
				.append(" text, ")
				.append("XSSX")// 显示顺序
				.append(" Integer, ")
				.append("SC")
				.append(" text, ")
				.append("Upload")// 是否上传
				.append(" text, ")
				.append("Code")// 采样编码
				.append(" text, ")
				.append("TPLJ_SLT") // 缩略图存储路径
				.append(" text, ")
				.append("SBCS") // 识别次数
				.append( " Integer, ")
				.append("SBSJ") //识别时间
				.append(" text, ")
				.append("YLZD_1") //预留字段1
				.append(" text, ")
				.append("YLZD_2") //预留字段2
				.append(" text, ")
				.append("YLZD_3") //预留字段3
				.append(" text ")
				.append(" );");
		
		return sqlCreateTable.toString();
	}


	/**
	 * 项目标准原数据复制到临时数据
	 * @param db
	 */
	private void copyXmbzToTemp(SQLiteDatabase db){
		// Names its columns and leaves out _ID, so each row gets a fresh autoincrement id in the
		// temp table and again in the rebuilt table. _ID values are not carried across an upgrade.
		StringBuilder sqlCopy = new StringBuilder();
		sqlCopy.append(" INSERT INTO ").append("t_TJBG_XMBZ_TEMP")
		.append(" ( ")
		
		.append(" XMBH , ") //项目编号
		.append(" XMMC , ") //项目名称
		.append(" JLDW , ") //计量单位
		.append(" CKXX , ") //参考区间(下限)
		.append(" CKSX , ") //参考区间(上限)
		.append(" CKXXN , ") //参考区间(下限)(男性)
		.append(" CKSXN , ") //参考区间(上限)(男性)
		.append(" BZBH , ") //标准编号
		.append(" SM , ") //说明
		.append(" YLZD_1 , ") //预留字段1
		.append(" YLZD_2 , ") //预留字段2
		.append(" YLZD_3 ) ") //预留字段3
		
		.append(" SELECT ")
		
		.append(" XMBH , ")
		.append(" XMMC , ")
		.append(" JLDW , ")
		.append(" CKXX , ")
		.append(" CKSX , ")
		.append(" CKXXN , ")
		.append(" CKSXN , ")
		.append(" BZBH , ")
		.append(" SM , ")
		.append(" YLZD_1 , ")
		.append(" YLZD_2 , ")
		.append(" YLZD_3  ")
		
		.append(" FROM ")
		.append(" t_TJBG_XMBZ")
		.append(" ; ");
		
		String copyXmbzToTemp = sqlCopy.toString();
		// The full statement is logged before it runs, so a statement that throws can be matched
		// to its text in the log.
		DebugLog.logError("项目标准正式表到临时表 数据转移: " + copyXmbzToTemp);
		
		db.execSQL(copyXmbzToTemp);
	}
	
	/**
	 * 项目标准临时数据复制到原数据
	 * @param db
	 */
	private void copyXmbzTempToMain(SQLiteDatabase db){
		// Mirrors copyXmbzToTemp with source and target swapped. Both lists must stay the same
		// length and order for values to land in the right columns.
		StringBuilder sqlCopy = new StringBuilder();
		sqlCopy.append(" INSERT INTO ").append("t_TJBG_XMBZ")
		.append(" ( ")
		
		.append(" XMBH , ") //项目编号
		.append(" XMMC , ") //项目名称
		.append(" JLDW , ") //计量单位
		.append(" CKXX , ") //参考区间(下限)
		.append(" CKSX , ") //参考区间(上限)
		.append(" CKXXN , ") //参考区间(下限)(男性)
		.append(" CKSXN , ") //参考区间(上限)(男性)
		.append(" BZBH , ") //标准编号
		.append(" SM , ") //说明
		.append(" YLZD_1 , ") //预留字段1
		.append(" YLZD_2 , ") //预留字段2
		.append(" YLZD_3 ) ") //预留字段3
		
		.append(" SELECT ")
		
		.append(" XMBH , ")
		.append(" XMMC , ")
		.append(" JLDW , ")
		.append(" CKXX , ")
		.append(" CKSX , ")
		.append(" CKXXN , ")
		.append(" CKSXN , ")
		.append(" BZBH , ")
		.append(" SM , ")
		.append(" YLZD_1 , ")
		.append(" YLZD_2 , ")
		.append(" YLZD_3  ")
		
		.append(" FROM ")
		.append(" t_TJBG_XMBZ_TEMP")
		.append(" ; ");
		
		String copyXmbzToTemp = sqlCopy.toString();
		DebugLog.logError("项目标准临时表到正式表 数据转移: " + copyXmbzToTemp);
		
		db.execSQL(copyXmbzToTemp);
	}
	
	/**
	 * 体检录入原数据复制到临时数据
	 * @param db
	 */
	private void copyTjLrToTemp(SQLiteDatabase db, int oldVersion){
		// The INSERT list and the SELECT list are built by the same oldVersion check, which keeps
		// them aligned. Changing one block without the other would shift values into the wrong
		// columns. Example: oldVersion 4 copies 14 columns (8 fixed, 3 gated, 3 reserved), while
		// oldVersion 3 copies 11.
		StringBuilder sqlCopy = new StringBuilder();
		sqlCopy.append(" INSERT INTO ").append("t_TJBG_TJ_TJBG_LR_TEMP")
		.append(" ( ")

		.append(" TJPH , ") //体检编号
		.append(" HYBH , ") //会员编号
		.append(" TJRQ , ") //体检日期
		.append(" TJYY , ") //体检医院
		.append(" TJNL , ") //体检年龄
		.append(" CYBH , ") //采样编号
		.append(" LB , ") //类别
		.append(" SM , ");  //说明
		// Gated on VERSION_4, so for older files the temp table's BGLX, SCSJ and GXSJ start as
		// NULL.
		if(oldVersion >= VERSION_4){
			sqlCopy.append(" BGLX , ") //报告类型
			.append(" SCSJ , ") //首次上传时间
			.append(" GXSJ , ");//更新时间
		}
		sqlCopy.append(" YLZD_1 , ") //预留字段1
		.append(" YLZD_2 , ") //预留字段2
		.append(" YLZD_3 ) ") //预留字段3
		
		.append(" SELECT ")
		
		.append(" TJPH , ")
		.append(" HYBH , ")
		.append(" TJRQ , ")
		.append(" TJYY , ")
		.append(" TJNL , ")
		.append(" CYBH , ")
		.append(" LB , ")
		.append(" SM , ");
		if(oldVersion >= VERSION_4){
			sqlCopy.append(" BGLX , ")
			.append(" SCSJ , ")
			.append(" GXSJ , ");
		}
		
		sqlCopy.append(" YLZD_1 , ")
		.append(" YLZD_2 , ")
		.append(" YLZD_3 ")
		
		.append(" FROM ")
		.append(" t_TJBG_TJ_TJBG_LR")
		.append(" ; ");
		
		String copyTjLrToTemp = sqlCopy.toString();
		DebugLog.logError("报告封面数据正式表到临时表 数据转移: " + copyTjLrToTemp);
		
		db.execSQL(copyTjLrToTemp);
	}
	
	
	/**
	 * Runs only for oldVersion 3 and only when mContext is set. Worked trace: copyTjLrToTemp
	 * skipped BGLX because 3 < 4, this UPDATE then fills BGLX in the temp table, and
	 * copyTjLrTempToMain, gated at 3, carries BGLX across. SCSJ and GXSJ go across as the NULLs
	 * the temp table holds.
	 */
	private void updateReportType(SQLiteDatabase db, int oldVersion){
		if((oldVersion == VERSION_3) && (null != mContext)){
			// The resource text is passed through SafeStringCodec.encodeOrEmpty and spliced
			// between quotes into the UPDATE. The statement has no WHERE clause, so every temp row
			// receives the same BGLX value.
			String reportType = SafeStringCodec.encodeOrEmpty(mContext.getResources().getString(R.string.medical_report).toString());
			db.execSQL(" UPDATE t_TJBG_TJ_TJBG_LR_TEMP SET BGLX = '" + reportType + "' ");
		}
	}
	
	
	/**
	 * 体检录入临时数据复制到原数据
	 * @param db
	 */
	private void copyTjLrTempToMain(SQLiteDatabase db, int oldVersion){
		// Gated at VERSION_3, unlike copyTjLrToTemp, which is gated at VERSION_4. For oldVersion 3
		// this copies 14 columns, taking BGLX from updateReportType and NULL SCSJ and GXSJ. For
		// oldVersion 2 or 1 it copies 11 columns, and the rebuilt table's BGLX stays NULL.
		StringBuilder sqlCopy = new StringBuilder();
		sqlCopy.append(" INSERT INTO ").append("t_TJBG_TJ_TJBG_LR")
		.append(" ( ")

		.append(" TJPH , ") //体检编号
		.append(" HYBH , ") //会员编号
		.append(" TJRQ , ") //体检日期
		.append(" TJYY , ") //体检医院
		.append(" TJNL , ") //体检年龄
		.append(" CYBH , ") //采样编号
		.append(" LB , ") //类别
		.append(" SM , ");  //说明
		if(oldVersion >= VERSION_3){
			sqlCopy.append(" BGLX , ") //报告类型
			.append(" SCSJ , ") //首次上传时间
			.append(" GXSJ , ");//更新时间
		}
		sqlCopy.append(" YLZD_1 , ") //预留字段1
		.append(" YLZD_2 , ") //预留字段2
		.append(" YLZD_3 ) ") //预留字段3
		
		.append(" SELECT ")
		
		.append(" TJPH , ")
		.append(" HYBH , ")
		.append(" TJRQ , ")
		.append(" TJYY , ")
		.append(" TJNL , ")
		.append(" CYBH , ")
		.append(" LB , ")
		.append(" SM , ");
		if(oldVersion >= VERSION_3){
			sqlCopy.append(" BGLX , ")
			.append(" SCSJ , ")
			.append(" GXSJ , ");
		}
		
		sqlCopy.append(" YLZD_1 , ")
		.append(" YLZD_2 , ")
		.append(" YLZD_3 ")
		
		.append(" FROM ")
		.append(" t_TJBG_TJ_TJBG_LR_TEMP")
		.append(" ; ");
		
		String copyTjLrTempToMain = sqlCopy.toString();
		DebugLog.logError("报告封面数据临时表到正式表 数据转移: " + copyTjLrTempToMain);
		
		db.execSQL(copyTjLrTempToMain);
	}


	/**
	 * 	成员信息原数据复制到临时数据
	 * @param db
	 */
	private void copyHyJtcyToTemp(SQLiteDatabase db){
		// Copies all 11 named columns unconditionally, because this table's columns are not gated
		// on any version. _ID is left out, so rows are renumbered.
		StringBuilder sqlCopy = new StringBuilder();
		sqlCopy.append(" INSERT INTO ").append("t_TJBG_HY_JTCY_TEMP")
		.append(" ( ")
		
		.append(" CYBH , ") //成员编号
		.append(" CYMC , ") //成员名称
		.append(" HYBH , ") //会员编号
		.append(" CYXH , ") //成员序号
		.append(" GX , ") //关系
		.append(" GXBH , ") //关系编号
		.append(" CSNY , ") //出生年月
		.append(" XB , ") //性别
		.append(" YLZD_1 , ") //预留字段1
		.append(" YLZD_2 , ") //预留字段2
		.append(" YLZD_3 ) ") //预留字段3
		
		.append(" SELECT ")
		
		.append(" CYBH , ")
		.append(" CYMC , ")
		.append(" HYBH , ")
		.append(" CYXH , ")
		.append(" GX , ")
		.append(" GXBH , ")
		.append(" CSNY , ")
		.append(" XB , ")
		.append(" YLZD_1 , ")
		.append(" YLZD_2 , ")
		.append(" YLZD_3 ")
		
		
		.append(" FROM ")
		.append(" t_TJBG_HY_JTCY")
		.append(" ; ");
		
		String copyHyJtcyToTemp = sqlCopy.toString();
		DebugLog.logError("成员信息正式表到临时表 数据转移: " + copyHyJtcyToTemp);
		
		db.execSQL(copyHyJtcyToTemp);
	}
	
	/**
	 * 	成员信息临时数据复制到原数据
	 * @param db
	 */
	private void copyHyJtcyTempToMain(SQLiteDatabase db){
		// Reverses copyHyJtcyToTemp with the same 11 columns in the same order.
		StringBuilder sqlCopy = new StringBuilder();
		sqlCopy.append(" INSERT INTO ").append("t_TJBG_HY_JTCY")
		.append(" ( ")

		.append(" CYBH , ") //成员编号
		.append(" CYMC , ") //成员名称
		.append(" HYBH , ") //会员编号
		.append(" CYXH , ") //成员序号
		.append(" GX , ") //关系
		.append(" GXBH , ") //关系编号
		.append(" CSNY , ") //出生年月
		.append(" XB , ") //性别
		.append(" YLZD_1 , ") //预留字段1
		.append(" YLZD_2 , ") //预留字段2
		.append(" YLZD_3 ) ") //预留字段3
		
		.append(" SELECT ")
		
		.append(" CYBH , ")
		.append(" CYMC , ")
		.append(" HYBH , ")
		.append(" CYXH , ")
		.append(" GX , ")
		.append(" GXBH , ")
		.append(" CSNY , ")
		.append(" XB , ")
		.append(" YLZD_1 , ")
		.append(" YLZD_2 , ")
		.append(" YLZD_3 ")
		
		.append(" FROM ")
		.append(" t_TJBG_HY_JTCY_TEMP")
		.append(" ; ");
		
		String copyHyJtcyToTemp = sqlCopy.toString();
		DebugLog.logError("成员信息临时表到正式表 数据转移: " + copyHyJtcyToTemp);
		
		db.execSQL(copyHyJtcyToTemp);
	}
	
	
	/**
	 * 	成员关系分类原数据复制到临时数据
	 * @param db
	 */
	private void copyMemberRelationToTemp(SQLiteDatabase db){
		// Copies 5 columns with no version check. The rebuilt table assigns new _ID values.
		StringBuilder sqlCopy = new StringBuilder();
		sqlCopy.append(" INSERT INTO ").append("t_TJBG_MemberRelation_TEMP")
		.append(" ( ")

		.append(" GXBH , ") //关系编号
		.append(" GX , ") //关系
		.append(" YLZD_1 , ") //预留字段1
		.append(" YLZD_2 , ") //预留字段2
		.append(" YLZD_3 ) ") //预留字段3
		
		.append(" SELECT ")
		
		.append(" GXBH , ")
		.append(" GX , ")
		.append(" YLZD_1 , ")
		.append(" YLZD_2 , ")
		.append(" YLZD_3 ")
		
		.append(" FROM ")
		.append(" t_TJBG_MemberRelation")
		.append(" ; ");
		
		String copyMemberRelationToTemp = sqlCopy.toString();
		DebugLog.logError("成员关系正式表到临时表 数据转移: " + copyMemberRelationToTemp);
		
		db.execSQL(copyMemberRelationToTemp);
	}
	
	/**
	 * 	成员关系分类临时数据复制到原数据
	 * @param db
	 */
	private void copyMemberRelationTempToMain(SQLiteDatabase db){
		// Reverses copyMemberRelationToTemp with the same 5 columns in the same order.
		StringBuilder sqlCopy = new StringBuilder();
		sqlCopy.append(" INSERT INTO ").append("t_TJBG_MemberRelation")
		.append(" ( ")

		.append(" GXBH , ") //关系编号
		.append(" GX , ") //关系
		.append(" YLZD_1 , ") //预留字段1
		.append(" YLZD_2 , ") //预留字段2
		.append(" YLZD_3 ) ") //预留字段3
		
		.append(" SELECT ")
		
		.append(" GXBH , ")
		.append(" GX , ")
		.append(" YLZD_1 , ")
		.append(" YLZD_2 , ")
		.append(" YLZD_3 ")
		
		.append(" FROM ")
		.append(" t_TJBG_MemberRelation_TEMP")
		.append(" ; ");
		
		String copyMemberRelationToTemp = sqlCopy.toString();
		DebugLog.logError("成员关系临时表到正式表 数据转移: " + copyMemberRelationToTemp);
		
		db.execSQL(copyMemberRelationToTemp);
	}
	
	
	/**
	 * 	检查机构原数据复制到临时数据
	 * @param db
	 */
	private void copyJcjgToTemp(SQLiteDatabase db){
		// Copies 5 columns with no version check. JCJG_ID is an ordinary text column distinct from
		// _ID, so it survives the upgrade even though _ID is reassigned.
		StringBuilder sqlCopy = new StringBuilder();
		sqlCopy.append(" INSERT INTO ").append("t_TJBG_JCJG_TEMP")
		.append(" ( ")

		.append(" JCJG_ID , ") //检查机构Id
		.append(" JCJG_NAME , ") //检查机构名称
		.append(" YLZD_1 , ") //预留字段1
		.append(" YLZD_2 , ") //预留字段2
		.append(" YLZD_3 ) ")	//预留字段3
		
		.append(" SELECT ")
		
		.append(" JCJG_ID , ")
		.append(" JCJG_NAME , ")
		.append(" YLZD_1 , ")
		.append(" YLZD_2 , ")
		.append(" YLZD_3 ")
		
		.append(" FROM ")
		.append(" t_TJBG_JCJG")
		.append(" ; ");
		
		String copyJcjgToTemp = sqlCopy.toString();
		DebugLog.logError("检查机构正式表到临时表 数据转移: " + copyJcjgToTemp);
		
		db.execSQL(copyJcjgToTemp);
	}
	
	/**
	 * 	检查机构临时数据复制到原数据
	 * @param db
	 */
	private void copyJcjgTempToMain(SQLiteDatabase db){
		// Reverses copyJcjgToTemp. It reads from the temp table, so it must run after that copy
		// and before the temp table is dropped.
		StringBuilder sqlCopy = new StringBuilder();
		sqlCopy.append(" INSERT INTO ").append("t_TJBG_JCJG")
		.append(" ( ")

		.append(" JCJG_ID , ") //检查机构Id
		.append(" JCJG_NAME , ") //检查机构名称
		.append(" YLZD_1 , ") //预留字段1
		.append(" YLZD_2 , ") //预留字段2
		.append(" YLZD_3 ) ")	//预留字段3
		
		.append(" SELECT ")
		
		.append(" JCJG_ID , ")
		.append(" JCJG_NAME , ")
		.append(" YLZD_1 , ")
		.append(" YLZD_2 , ")
		.append(" YLZD_3 ")
		
		.append(" FROM ")
		.append(" t_TJBG_JCJG_TEMP")
		.append(" ; ");
		
		String copyJcjgToTemp = sqlCopy.toString();
		DebugLog.logError("检查机构临时表到正式表 数据转移: " + copyJcjgToTemp);
		
		db.execSQL(copyJcjgToTemp);
	}
	
	
	/**
	 * 	表格录入报告项目原数据复制到临时数据
	 * @param db
	 */
	private void copyTjLrXmToTemp(SQLiteDatabase db, int oldVersion){
		// For oldVersion 4 this copies 15 columns (9 fixed, FLBH, FLMC, SJLX and 3 reserved). For
		// any older version it copies 12, and the temp table's three category columns stay NULL.
		StringBuilder sqlCopy = new StringBuilder();
		sqlCopy.append(" INSERT INTO ").append("t_TJBG_TJ_TJBG_LR_XM_TEMP")
		.append(" ( ")
		
		.append(" TJPH , ") //体检编号
		.append(" HYBH , ") //会员编号
		.append(" XMBH , ") //项目编号
		.append(" XMMC , ") //项目名称
		.append(" JGZ , ") //结果值
		.append(" JLDW , ") //计量单位
		.append(" CKXX , ") //参考区间(下限)
		.append(" CKSX , ") //参考区间(上限)
		.append(" TS , ");  //提示
		if(oldVersion >= VERSION_4){
			sqlCopy.append(" FLBH , ") //项目分类编号
			.append(" FLMC , ") //项目分类名称
			.append(" SJLX , ");//数据型项目
		}
		sqlCopy.append(" YLZD_1 , ") //预留字段1
		.append(" YLZD_2 , ") //预留字段2
		.append(" YLZD_3 ) ") //预留字段3
		
		.append(" SELECT ")
		
		.append(" TJPH , ")
		.append(" HYBH , ")
		.append(" XMBH , ")
		.append(" XMMC , ")
		.append(" JGZ , ")
		.append(" JLDW , ")
		.append(" CKXX , ")
		.append(" CKSX , ")
		.append(" TS , ");
		if(oldVersion >= VERSION_4){
			sqlCopy.append(" FLBH , ")
			.append(" FLMC , ")
			.append(" SJLX , ");
		}
		sqlCopy.append(" YLZD_1 , ")
		.append(" YLZD_2 , ")
		.append(" YLZD_3 ")
		
		.append(" FROM ")
		.append(" t_TJBG_TJ_TJBG_LR_XM")
		.append(" ; ");
		
		String copyTjLrXmToTemp = sqlCopy.toString();
		DebugLog.logError("表格录入报告正式表到临时表 数据转移: " + copyTjLrXmToTemp);
		
		db.execSQL(copyTjLrXmToTemp);
	}
	
	
	/**
	 * 	表格录入报告项目临时数据复制到原数据
	 * @param db
	 */
	private void copyTjLrXmTempToMain(SQLiteDatabase db, int oldVersion){
		// Uses the same VERSION_4 gate as copyTjLrXmToTemp. For an older file, the category
		// columns are not named here and are NULL in the rebuilt table.
		StringBuilder sqlCopy = new StringBuilder();
		sqlCopy.append(" INSERT INTO ").append("t_TJBG_TJ_TJBG_LR_XM")
		.append(" ( ")
		
		.append(" TJPH , ") //体检编号
		.append(" HYBH , ") //会员编号
		.append(" XMBH , ") //项目编号
		.append(" XMMC , ") //项目名称
		.append(" JGZ , ") //结果值
		.append(" JLDW , ") //计量单位
		.append(" CKXX , ") //参考区间(下限)
		.append(" CKSX , ") //参考区间(上限)
		.append(" TS , ");  //提示
		if(oldVersion >= VERSION_4){
			sqlCopy.append(" FLBH , ") //项目分类编号
			.append(" FLMC , ") //项目分类名称
			.append(" SJLX , ");//数据型项目
		}
		sqlCopy.append(" YLZD_1 , ") //预留字段1
		.append(" YLZD_2 , ") //预留字段2
		.append(" YLZD_3 ) ") //预留字段3
		
		.append(" SELECT ")
		
		.append(" TJPH , ")
		.append(" HYBH , ")
		.append(" XMBH , ")
		.append(" XMMC , ")
		.append(" JGZ , ")
		.append(" JLDW , ")
		.append(" CKXX , ")
		.append(" CKSX , ")
		.append(" TS , ");
		if(oldVersion >= VERSION_4){
			sqlCopy.append(" FLBH , ")
			.append(" FLMC , ")
			.append(" SJLX , ");
		}
		sqlCopy.append(" YLZD_1 , ")
		.append(" YLZD_2 , ")
		.append(" YLZD_3 ")
		
		.append(" FROM ")
		.append(" t_TJBG_TJ_TJBG_LR_XM_TEMP")
		.append(" ; ");
		
		String copyTjLrXmTempToMain = sqlCopy.toString();
		DebugLog.logError("表格录入报告临时表到正式表 数据转移: " + copyTjLrXmTempToMain);
		
		db.execSQL(copyTjLrXmTempToMain);
	}
	
	
	
	/**
	 * 	拍照上传报告原数据复制到临时数据
	 * @param db
	 */
	private void copyTjLrPzToTemp(SQLiteDatabase db, int oldVersion){
		// Two independent gates grow the column list by version. oldVersion 1 copies 18 columns,
		// oldVersion 2 adds TPLJ_SLT for 19, and oldVersion 3 or 4 also adds SBCS and SBSJ for 21.
		// Each gate appears identically in the INSERT and SELECT halves.
		StringBuilder sqlCopy = new StringBuilder();
		sqlCopy.append(" INSERT INTO ").append("t_TJBG_TJ_TJBG_LR_PZ_TEMP")
		.append(" ( ")
		
		.append(" TJPH , ") //体检编号
		.append(" HYBH , ") //会员编号
		.append(" F_NAME , ") //文件名称
		.append(" F_PATH , ") //文件路径
		.append(" F_MD5 , ") //文件MD5值
		.append(" F_SIZE , ") //文件大小
		.append(" MODIFY_TIME , ") //文件修改时间
		.append(" CYBH , ") //采样编号
		.append(" CYXH , ") //采样序号
		.append(" CYMC , ") //采样名称
		.append(" TPLJ , ")  //图片路径
		.append(" XSSX , ") //显示顺序
		.append(" SC , ")
		.append(" Upload , ") //是否上传
		.append(" Code , ");  //采样编码
		
		if(oldVersion >= VERSION_2){
			sqlCopy.append(" TPLJ_SLT , ");
		}

		if(oldVersion >= VERSION_3){
			sqlCopy.append(" SBCS , ")
			.append(" SBSJ , ");
		}
		sqlCopy.append(" YLZD_1 , ") //预留字段1
		.append(" YLZD_2 , ") //预留字段2
		.append(" YLZD_3 ) ") //预留字段3
		
		.append(" SELECT ")
		
		.append(" TJPH , ")
		.append(" HYBH , ")
		.append(" F_NAME , ")
		.append(" F_PATH , ")
		.append(" F_MD5 , ")
		.append(" F_SIZE , ")
		.append(" MODIFY_TIME , ")
		.append(" CYBH , ")
		.append(" CYXH , ")
		.append(" CYMC , ")
		.append(" TPLJ , ")
		.append(" XSSX , ")
		.append(" SC , ")
		.append(" Upload , ")
		.append(" Code , ");
		
		if(oldVersion >= VERSION_2){
			sqlCopy.append(" TPLJ_SLT , ");
		}

		if(oldVersion >= VERSION_3){
			sqlCopy.append(" SBCS , ")
			.append(" SBSJ , ");
		}
		
		sqlCopy.append(" YLZD_1 , ")
		.append(" YLZD_2 , ")
		.append(" YLZD_3 ")
		
		.append(" FROM ")
		.append(" t_TJBG_TJ_TJBG_LR_PZ")
		.append(" ; ");
		
		String copyTjLrPzToTemp = sqlCopy.toString();
		DebugLog.logError("拍照上传报告正式表到临时表 数据转移: " + copyTjLrPzToTemp);
		
		db.execSQL(copyTjLrPzToTemp);
	}
	
	
	/**
	 * 	拍照上传报告项目临时数据复制到原数据
	 * @param db
	 */
	private void copyTjLrPzTempToMain(SQLiteDatabase db){
		// Names all 21 columns with no version check, because the temp table always has the
		// current columns. Columns skipped by copyTjLrPzToTemp come across as NULL.
		StringBuilder sqlCopy = new StringBuilder();
		sqlCopy.append(" INSERT INTO ").append("t_TJBG_TJ_TJBG_LR_PZ")
		.append(" ( ")

		.append(" TJPH , ") //体检编号
		.append(" HYBH , ") //会员编号
		.append(" F_NAME , ") //文件名称
		.append(" F_PATH , ") //文件路径
		.append(" F_MD5 , ") //文件MD5值
		.append(" F_SIZE , ") //文件大小
		.append(" MODIFY_TIME , ") //文件修改时间
		.append(" CYBH , ") //采样编号
		.append(" CYXH , ") //采样序号
		.append(" CYMC , ") //采样名称
		.append(" TPLJ , ")  //图片路径
		.append(" XSSX , ") //显示顺序
		.append(" SC , ")
		.append(" Upload , ") //是否上传
		.append(" Code , ")  //采样编码
		.append(" TPLJ_SLT , ") //缩略图存储路径
		.append(" SBCS , ") //识别次数
		.append(" SBSJ , ") //识别时间
		.append(" YLZD_1 , ") //预留字段1
		.append(" YLZD_2 , ") //预留字段2
		.append(" YLZD_3 ) ") //预留字段3
		
		.append(" SELECT ")
		
		.append(" TJPH , ")
		.append(" HYBH , ")
		.append(" F_NAME , ")
		.append(" F_PATH , ")
		.append(" F_MD5 , ")
		.append(" F_SIZE , ")
		.append(" MODIFY_TIME , ")
		.append(" CYBH , ")
		.append(" CYXH , ")
		.append(" CYMC , ")
		.append(" TPLJ , ")
		.append(" XSSX , ")
		.append(" SC , ")
		.append(" Upload , ")
		.append(" Code , ")
		.append(" TPLJ_SLT , ")
		.append(" SBCS , ")
		.append(" SBSJ , ")
		.append(" YLZD_1 , ")
		.append(" YLZD_2 , ")
		.append(" YLZD_3 ")
		
		.append(" FROM ")
		.append(" t_TJBG_TJ_TJBG_LR_PZ_TEMP")
		.append(" ; ");
		
		String copyTjLrPzToTemp = sqlCopy.toString();
		DebugLog.logError("拍照上传报告临时表到正式表 数据转移: " + copyTjLrPzToTemp);
		
		db.execSQL(copyTjLrPzToTemp);
	}
	

	/**
	 * 获取表的所有字段名，以逗号分隔。
	 * 
	 * @param db
	 * @param tableName
	 * @return
	 */
	protected String getColumnNames(SQLiteDatabase db, String tableName) {
		String columnNames = null;

		StringBuffer sb = null;
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
			if (cursor != null) {
				int columnIndex = cursor.getColumnIndex("name");
				if (-1 == columnIndex) {
					return columnNames;
				}
				// The row count is only the buffer's starting capacity; the buffer grows as names
				// are appended.
				sb = new StringBuffer(cursor.getCount());
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					String name = cursor.getString(columnIndex);
					sb.append(name);
					// A comma follows every name, including the last, so callers must strip or
					// tolerate the trailing separator.
					sb.append(",");
					cursor.moveToNext();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The cursor is closed in finally, so it is released both on the early null return and
			// after a caught exception.
			if (cursor != null)
				cursor.close();
		}

		columnNames = sb.toString();
		return columnNames;
	}
}
