/*
 * Caches a person's health-check report records in one local SQLite table whose columns are all
 * TEXT; each value passes through SafeStringCodec.encode before it is written and decode after it
 * is read, and lookups encode their arguments too, so all matching happens on encoded text.
 * replaceReports merges a server list into the table, inserting new reports and rewriting the
 * cover columns of known ones, while the detail column is written by updateReportDetail and read
 * by queryReportDetail. queryReports and countReports list or count a person's reports, optionally
 * by type, and the IfValid variants run them only when AppPrefs.isDefaultValue accepts the given
 * text. Each data method stores the handle it opens in db, which close releases.
 */
package cn.com.lanrerex.patient.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.com.lanrerex.patient.common.AppPrefs;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.entity.RepInfo;
import cn.com.lanrerex.patient.enumclass.ReportType;
import cn.com.lanrerex.patient.util.SafeStringCodec;

import java.util.ArrayList;
import java.util.List;

/**
 * 报告数据库缓存
 */
public class ReportCacheHelper extends SQLiteOpenHelper {
	/**
	 * Raising DB_VERSION makes SQLiteOpenHelper call onUpgrade, which runs upgradeStep once for
	 * each version passed.
	 */
	private static final String DB_NAME = "LanrerexKKOL.db";
	private static final int DB_VERSION = 2;

	// 数据表
	private static final String TABLE_NAME = "Informe";
	// 字段
	private static final String COLUMN_1 = "KKOL1";// 当前登录人身份证号
	private static final String COLUMN_2 = "KKOL2";// 医院代号
	private static final String COLUMN_3 = "KKOL3";// 报告编号
	private static final String COLUMN_4 = "KKOL4";// 医院名称
	private static final String COLUMN_5 = "KKOL5";// 体检日期
	private static final String COLUMN_6 = "KKOL6";// 检查医生
	private static final String COLUMN_7 = "KKOL7";// 查询密码
	private static final String COLUMN_8 = "KKOL8";// 体检机构
	private static final String COLUMN_9 = "KKOL9";// 姓名
	private static final String COLUMN_10 = "KKOL10";// 性别
	private static final String COLUMN_11 = "KKOL11";// 年龄
	private static final String COLUMN_12 = "KKOL12";// 联系电话
	private static final String COLUMN_13 = "KKOL13";// 发放地址
	private static final String COLUMN_14 = "KKOL14";// 报告详情
	private static final String COLUMN_15 = "KKOL15";// 上传时间
	private static final String COLUMN_16 = "KKOL16";// 医院健康地址
	private static final String COLUMN_17 = "KKOL17";// 报告收费
	private static final String COLUMN_18 = "KKOL18";// 档案编号
	private static final String COLUMN_19 = "KKOL19";// 报告类型
	private static final String COLUMN_20 = "KKOL20";// 医院LOGO

	/**
	 * 数据库打开连接
	 */
	private SQLiteDatabase db;

	public ReportCacheHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	// 创建表
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The composite primary key of hospital code, report code and ID number means one person
		// holds at most one row per hospital and report pair. Any failure is logged and swallowed;
		// endTransaction then rolls back, since setTransactionSuccessful was not reached.
		try {
			db.beginTransaction();
			StringBuilder sql = new StringBuilder();
			sql.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME)
					.append(" (").append(COLUMN_1).append(" TEXT,").append(" ")
					.append(COLUMN_2).append(" TEXT,").append(" ")
					.append(COLUMN_3).append(" TEXT,").append(" ")
					.append(COLUMN_4).append(" TEXT,").append(" ")
					.append(COLUMN_5).append(" TEXT,").append(" ")
					.append(COLUMN_6).append(" TEXT,").append(" ")
					.append(COLUMN_7).append(" TEXT,").append(" ")
					.append(COLUMN_8).append(" TEXT,").append(" ")
					.append(COLUMN_9).append(" TEXT, ").append(" ")
					.append(COLUMN_10).append(" TEXT, ").append(" ")
					.append(COLUMN_11).append(" TEXT,").append(" ")
					.append(COLUMN_12).append(" TEXT,").append(" ")
					.append(COLUMN_13).append(" TEXT,").append(" ")
					.append(COLUMN_14).append(" TEXT,").append(" ")
					.append(COLUMN_15).append(" TEXT,").append(" ")
					.append(COLUMN_16).append(" TEXT,").append(" ")
					.append(COLUMN_17).append(" TEXT,").append(" ")
					.append(COLUMN_18).append(" TEXT,").append(" ")
					.append(COLUMN_19).append(" TEXT,").append(" ")
					.append(COLUMN_20).append(" TEXT,").append("PRIMARY KEY (")
					.append(COLUMN_2).append(",").append(COLUMN_3)
					.append(",").append(COLUMN_1).append(")")
					 .append(");");
			DebugLog.printLong("SQL-1-创建表:" + sql.toString());
			db.execSQL(sql.toString());
			db.setTransactionSuccessful();

		} catch (Exception e) {
			DebugLog.printLong("SQL缓存报告数据库创建出错");
			DebugLog.logException(e);
		} finally {
			db.endTransaction();
			DebugLog.printLong("SQL创建缓存报数据库完毕");
		}
	}

	/**
	 * 同步报告数据：按上传时间插入或更新list中的报告，deleteOldData为true时删除不在list内的报告
	 */
	public void replaceReports(String sfzhm, List<RepInfo> list,
			boolean deleteOldData) {
		// A null list is treated as empty so the loop and the NOT IN clause below still build.
		if (list == null) {
			list = new ArrayList<RepInfo>();
		}
		// Each insert and update below runs as its own statement with no wrapping transaction, so
		// a failure partway leaves the rows already handled written.
		db = getWritableDatabase();
		// 删除不包含在list内的报告
		StringBuilder sql = new StringBuilder();
		// Built alongside the loop: each report adds its encoded hospital and report codes joined
		// with SQLite's || operator, compared against the stored COLUMN_2 || COLUMN_3. For two
		// reports the clause ends as NOT IN('h1' || 'r1','h2' || 'r2') once the trailing comma is
		// cut.
		sql.append("DELETE FROM ").append(TABLE_NAME).append(" WHERE ")
				.append(COLUMN_1).append("=").append("'")
				.append(SafeStringCodec.encode(sfzhm)).append("' AND ")
				.append(COLUMN_2).append(" || ").append(COLUMN_3)
				.append(" NOT IN(");
		for (RepInfo i : list) {
			sql.append("'").append(SafeStringCodec.encode(i.hospitalCode))
					.append("' || '").append(SafeStringCodec.encode(i.reportCode))
					.append("',");
			String oldUploadTime = null;
			// 查找已存储报告的上传时间；插入或更新由上传时间决定
			String selectStrings = buildUploadTimeQuery(sfzhm, i.hospitalCode, i.reportCode);
			Cursor cursor = db.rawQuery(selectStrings, null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				// 本地数据库存储的是编码后的数据,所以解码
				oldUploadTime = SafeStringCodec.decode(cursor.getString(cursor
						.getColumnIndex(COLUMN_15)));
				break;
			}
			// Closed before the next report's query, so at most one cursor is open per iteration.
			cursor.close();
			
			// No stored row means a new report and a full insert. An existing row with a different
			// upload time has its cover rewritten and COLUMN_14 cleared, dropping detail cached
			// for the older upload; an equal upload time keeps the stored detail. For example,
			// stored 'a' and incoming 'b' call buildUpdateSql with clearBGXQ true.
			if (oldUploadTime == null) {
				DebugLog.printLong("===SQL" + oldUploadTime + "报告不存在，开始插入");
				db.execSQL(buildInsertSql(sfzhm,i));
			} else {
				// 上传时间不同，则更新报告封面并清空报告详情
				if (!oldUploadTime.equals(i.uploadTime)) {
					DebugLog.printLong("===SQL" + oldUploadTime + "报告详情不是最新，更新报告封面并将报告详情置为空");
					db.execSQL(buildUpdateSql(sfzhm,i,true));
				} else {
					DebugLog.printLong("===SQL" + oldUploadTime + "报告详情是最新，仅仅更新报告封面");
					db.execSQL(buildUpdateSql(sfzhm,i,false));
				}
			}
		}
		// Drops the comma after the last pair; with a null or empty list nothing was appended and
		// the clause becomes NOT IN(), which SQLite treats as matching every cached row of that
		// person.
		if (sql.toString().endsWith(",")) {//最后一个逗号不需要
			sql.deleteCharAt(sql.length() - 1);
		}
		sql.append(");");
		// The delete runs after every insert and update, and each list entry is named in NOT IN,
		// so only rows absent from the list are removed.
		if (deleteOldData) {				
			DebugLog.printLong("SQL-9-同步报告(注意not in的个数):" + sql.toString());
			db.execSQL(sql.toString());
		}
	}
	public void replaceReportsIfValid(String sfzhm, List<RepInfo> list,
			boolean deleteOldData, String curHospital, String KEY) {
		// When AppPrefs.isDefaultValue(KEY) is false the cache is left as it is.
		if (AppPrefs.isDefaultValue(KEY)) {
			replaceReports(sfzhm, list, deleteOldData);
		}
	}
	
	/**
	 * Builds one INSERT covering all twenty columns in declaration order; COLUMN_14 is written as
	 * a literal empty string without encoding and is filled later through updateReportDetail.
	 * replaceReports calls this only after finding no row for the key, so the primary key is not
	 * hit twice.
	 */
	private String buildInsertSql(String sfzhm, RepInfo i) {
		// 插入报告数据
		StringBuilder sql = new StringBuilder();
		sql.append("INSERT INTO ").append(TABLE_NAME).append(" (").append(COLUMN_1)
				.append(",").append(COLUMN_2).append(",").append(COLUMN_3)
				.append(",").append(COLUMN_4).append(",").append(COLUMN_5)
				.append(",").append(COLUMN_6).append(",").append(COLUMN_7)
				.append(",").append(COLUMN_8).append(",").append(COLUMN_9)
				.append(",").append(COLUMN_10).append(",").append(COLUMN_11)
				.append(",").append(COLUMN_12).append(",").append(COLUMN_13)
				.append(",").append(COLUMN_14).append(",").append(COLUMN_15)
				.append(",").append(COLUMN_16).append(",").append(COLUMN_17)
				.append(",").append(COLUMN_18).append(",").append(COLUMN_19)
				.append(",").append(COLUMN_20).append(") ")
				.append("VALUES ('")
				.append(SafeStringCodec.encode(sfzhm)).append("'")
				.append(",").append("'").append(SafeStringCodec.encode(i.hospitalCode))
				.append("'").append(",").append("'")
				.append(SafeStringCodec.encode(i.reportCode)).append("'")
				.append(",").append("'")
				.append(SafeStringCodec.encode(i.hospitalName)).append("'")
				.append(",").append("'")
				.append(SafeStringCodec.encode(i.checkDate)).append("'")
				.append(",").append("'")
				.append(SafeStringCodec.encode(i.inspector)).append("'")
				.append(",").append("'")
				.append(SafeStringCodec.encode(i.queryPassword)).append("'")
				.append(",").append("'").append(SafeStringCodec.encode(i.checkUnit))
				.append("'").append(",").append("'")
				.append(SafeStringCodec.encode(i.name)).append("'")
				.append(",").append("'").append(SafeStringCodec.encode(i.gender))
				.append("'").append(",").append("'").append(SafeStringCodec.encode(i.age))
				.append("'").append(",").append("'")
				.append(SafeStringCodec.encode(i.hospitalPhone)).append("'")
				.append(",").append("'").append(SafeStringCodec.encode(i.issueAddress))
				.append("'").append(",").append("'")
				.append("").append("'") // 插入时没详情
				.append(",").append("'").append(SafeStringCodec.encode(i.uploadTime))
				.append("'").append(",").append("'")
				.append(SafeStringCodec.encode(i.hospitalHealthAddress)).append("'")
				.append(",").append("'")
				.append(SafeStringCodec.encode(i.reportCharge)).append("'")
				.append(",").append("'")
				.append(SafeStringCodec.encode(i.archiveCode)).append("'")
				.append(",").append("'")
				.append(SafeStringCodec.encode(i.reportType)).append("'")
				.append(",").append("'")
				.append(SafeStringCodec.encode(i.hospitalLogo)).append("')")
				.append(";");
		DebugLog.printLong("SQL-2-插入报告数据:" + sql.toString());
		return sql.toString();
	}

	/**
	 * Rewrites every cover column except the three key columns, which form the WHERE clause
	 * instead. COLUMN_14 is set to an empty string only when clearBGXQ is true; otherwise the
	 * stored detail stays. Each clause ends with a quote and comma so the optional detail clause
	 * slots in without breaking the sequence.
	 */
	private String buildUpdateSql(String idcard, RepInfo i,
			boolean clearBGXQ) {
		// 更新报告封面
		StringBuilder sql = new StringBuilder();
		sql.append("UPDATE ").append(TABLE_NAME).append(" SET ").append(COLUMN_4)
				.append("=").append("'").append(SafeStringCodec.encode(i.hospitalName))
				.append("', ").append(COLUMN_5).append("=").append("'")
				.append(SafeStringCodec.encode(i.checkDate)).append("', ")
				.append(COLUMN_6).append("=").append("'")
				.append(SafeStringCodec.encode(i.inspector))
				.append("', ").append(COLUMN_7).append("=").append("'")
				.append(SafeStringCodec.encode(i.queryPassword))
				.append("', ").append(COLUMN_8).append("=").append("'")
				.append(SafeStringCodec.encode(i.checkUnit))
				.append("', ").append(COLUMN_9).append("=").append("'")
				.append(SafeStringCodec.encode(i.name))
				.append("', ").append(COLUMN_10).append("=").append("'")
				.append(SafeStringCodec.encode(i.gender))
				.append("', ").append(COLUMN_11).append("=").append("'")
				.append(SafeStringCodec.encode(i.age))
				.append("', ").append(COLUMN_12).append("=").append("'")
				.append(SafeStringCodec.encode(i.hospitalPhone))
				.append("', ").append(COLUMN_13).append("=").append("'")
				.append(SafeStringCodec.encode(i.issueAddress))
				.append("', ");
		// 更新清除报告详情
		if (clearBGXQ) {
			sql.append(COLUMN_14).append("=").append("'")
					.append("").append("', ");
		}
		// 更新上传时间、医院地址
		sql.append(COLUMN_15).append("=").append("'")
				.append(SafeStringCodec.encode(i.uploadTime))
				.append("', ").append(COLUMN_16).append("=").append("'")
				.append(SafeStringCodec.encode(i.hospitalHealthAddress))
				.append("', ");
		// 更新收费、档案编号
		sql.append(COLUMN_17).append("=").append("'")
				.append(SafeStringCodec.encode(i.reportCharge))
				.append("', ");
		sql.append(COLUMN_18).append("=").append("'")
				.append(SafeStringCodec.encode(i.archiveCode))
				.append("', ");
		//更新报告类型
		sql.append(COLUMN_19).append("=").append("'")
				.append(SafeStringCodec.encode(i.reportType))
				.append("', ");
		// Last SET clause, so it ends with a bare quote rather than a comma before WHERE.
		sql.append(COLUMN_20).append("=").append("'")
				.append(SafeStringCodec.encode(i.hospitalLogo)).append("'");
		// where条件更新本地数据库的报告
		sql.append(" WHERE ").append(COLUMN_3).append("=").append("'")
				.append(SafeStringCodec.encode(i.reportCode))
				.append("'").append(" AND ").append(COLUMN_1)
				.append("=").append("'").append(SafeStringCodec.encode(idcard))
				.append("'").append(" AND ").append(COLUMN_2)
				.append("=").append("'").append(SafeStringCodec.encode(i.hospitalCode))
				.append("'").append(";");
		DebugLog.printLong("SQL-3-更新报告数据(注意有没有BGXQ):" + sql.toString());
		return sql.toString();
	}

	/**
	 * 更新报告详情
	 */
	public void updateReportDetail(String sfzhm, String hospitalNumber,
			String reportNumber, String bgxq) {
		// Writes the encoded detail into the single row matched by all three key columns. The
		// caller (InformeDetailActivity) passes the report code second and the hospital code
		// third, so hospitalNumber is matched against the report column and reportNumber against
		// the hospital column, the same row queryReportDetail reads.
		db = getWritableDatabase();
		StringBuilder sql = new StringBuilder();
		sql.append("UPDATE ").append(TABLE_NAME).append(" SET ").append(COLUMN_14)
				.append("=").append("'").append(SafeStringCodec.encode(bgxq))
				.append("'").append(" WHERE ").append(COLUMN_3).append("=")
				.append("'").append(SafeStringCodec.encode(hospitalNumber))
				.append("'").append(" AND ").append(COLUMN_1)
				.append("=").append("'").append(SafeStringCodec.encode(sfzhm))
				.append("'").append(" AND ").append(COLUMN_2)
				.append("=").append("'").append(SafeStringCodec.encode(reportNumber))
				.append("'").append(";");
		DebugLog.printLong("SQL-4-更新报告详情:" + sql.toString());
		// An UPDATE that matches no row changes nothing and still returns normally, so the caller
		// gets no sign that the keys missed.
		db.execSQL(sql.toString());
	}

	/**
	 * Selects only COLUMN_15 for one person, hospital and report; the arguments are encoded the
	 * same way buildInsertSql stored them, or the row would not match.
	 */
	private String buildUploadTimeQuery(String sfzhm,String hospitalCode,
			String reportCode) {
		// 查询报告上传时间
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT ").append(COLUMN_15).append(" FROM ")
				.append(TABLE_NAME).append(" WHERE ").append(COLUMN_2)
				.append("=").append("'").append(SafeStringCodec.encode(hospitalCode))
				.append("'").append(" AND ").append(COLUMN_1)
				.append("=").append("'").append(SafeStringCodec.encode(sfzhm))
				.append("'").append(" AND ").append(COLUMN_3).append("=")
				.append("'").append(SafeStringCodec.encode(reportCode)).append("'")
				.append(";");
		DebugLog.printLong("SQL-5-获取报告上传时间:" + sql.toString());
		return sql.toString();
	}

	/**
	 * 查询报告详情
	 */
	public String queryReportDetail(String sfzhm, String hospitalNumber,
			String reportNumber) {
		// Stays null when no row matches the three keys; otherwise holds the decoded COLUMN_14 as
		// last written by insert, update or updateReportDetail.
		String bgxq = null;
		db = getReadableDatabase();
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT ").append(COLUMN_14).append(" FROM ")
				.append(TABLE_NAME).append(" WHERE ").append(COLUMN_2)
				.append("=").append("'").append(SafeStringCodec.encode(hospitalNumber))
				.append("'").append(" AND ").append(COLUMN_1)
				.append("=").append("'").append(SafeStringCodec.encode(sfzhm))
				.append("'").append(" AND ").append(COLUMN_3).append("=")
				.append("'").append(SafeStringCodec.encode(reportNumber)).append("'")
				.append(";");
		DebugLog.printLong("SQL-6-查询报告详情:" + sql.toString());
		Cursor cursor = db.rawQuery(sql.toString(), null);
		cursor.moveToFirst();
		// The primary key allows at most one row, so the first is read and the loop breaks.
		while (!cursor.isAfterLast()) {
			// 本地数据库存储的是编码后的数据,所以解码
			bgxq = SafeStringCodec.decode(cursor.getString(cursor
					.getColumnIndex(COLUMN_14)));
			break;
		}
		cursor.close();
		return bgxq;
	}
	/**
	 * 查询报表数据
	 */
	public ArrayList<RepInfo> queryReports(String sfzhm, String bglx) {
		// Fifteen of the twenty columns are read; ID number, check unit, age, detail and upload
		// time are not selected, so those RepInfo fields are not set here.
		ArrayList<RepInfo> list = new ArrayList<RepInfo>();
		db = getReadableDatabase();
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT ").append(COLUMN_2).append(",").append(COLUMN_3)
				.append(",").append(COLUMN_4).append(",").append(COLUMN_5)
				.append(",").append(COLUMN_6).append(",").append(COLUMN_7)
				.append(",").append(COLUMN_9).append(",").append(COLUMN_10)
				.append(",").append(COLUMN_12).append(",").append(COLUMN_13)
				.append(",").append(COLUMN_16).append(",").append(COLUMN_17)
				.append(",").append(COLUMN_18).append(",").append(COLUMN_19)
				.append(",").append(COLUMN_20)
				.append(" FROM ").append(TABLE_NAME).append(" WHERE ")
				.append(COLUMN_1).append("=").append("'")
				.append(SafeStringCodec.encode(sfzhm));
		// Each value's closing quote is appended by whichever clause follows it: the sfzhm literal
		// is closed here when a type filter is added, otherwise by the ORDER BY step. A null bglx
		// lists reports of every type.
		if (bglx != null) {
			sql.append("'").append(" AND ").append(COLUMN_19).append("=")
					.append("'").append(SafeStringCodec.encode(bglx));
		}
		// Sorts on the stored encoded COLUMN_5 text, not on decoded dates.
		sql.append("'").append(" ORDER BY ").append(COLUMN_5).append(" DESC")
				.append(";");
		DebugLog.printLong("SQL-7-查询报告数据:" + sql.toString());
		Cursor cursor = db.rawQuery(sql.toString(), null);
		cursor.moveToFirst();
		// With no rows, moveToFirst leaves the cursor after the last row, so the loop is skipped
		// and an empty list is returned.
		while (!cursor.isAfterLast()) {
			RepInfo i = new RepInfo();
			i.hospitalCode = SafeStringCodec.decode(cursor.getString(cursor
					.getColumnIndex(COLUMN_2)));
			i.reportCode = SafeStringCodec.decode(cursor.getString(cursor
					.getColumnIndex(COLUMN_3)));
			i.hospitalName = SafeStringCodec.decode(cursor.getString(cursor
					.getColumnIndex(COLUMN_4)));
			i.checkDate = SafeStringCodec.decode(cursor.getString(cursor
					.getColumnIndex(COLUMN_5)));
			i.inspector = SafeStringCodec.decode(cursor.getString(cursor
					.getColumnIndex(COLUMN_6)));
			i.queryPassword = SafeStringCodec.decode(cursor.getString(cursor
					.getColumnIndex(COLUMN_7)));
			i.name = SafeStringCodec.decode(cursor.getString(cursor
					.getColumnIndex(COLUMN_9)));
			i.gender = SafeStringCodec.decode(cursor.getString(cursor
					.getColumnIndex(COLUMN_10)));
			i.hospitalPhone = SafeStringCodec.decode(cursor.getString(cursor
					.getColumnIndex(COLUMN_12)));
			i.issueAddress = SafeStringCodec.decode(cursor.getString(cursor
					.getColumnIndex(COLUMN_13)));
			i.hospitalHealthAddress = SafeStringCodec.decode(cursor.getString(cursor
					.getColumnIndex(COLUMN_16)));
			i.reportCharge = SafeStringCodec.decode(cursor.getString(cursor
					.getColumnIndex(COLUMN_17)));
			i.archiveCode = SafeStringCodec.decode(cursor.getString(cursor
					.getColumnIndex(COLUMN_18)));
			i.reportType = SafeStringCodec.decode(cursor.getString(cursor
					.getColumnIndex(COLUMN_19)));
			i.hospitalLogo = SafeStringCodec.decode(cursor.getString(cursor
					.getColumnIndex(COLUMN_20)));
			list.add(i);
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}
	/**
	 * 统计报表数目
	 */
	public int countReports(String sfzhm, String bglx) {
		int count = 0 ;
		db = getReadableDatabase();
		StringBuilder sql = new StringBuilder();
		// Uses the same quote-closing pattern as queryReports, and a null bglx counts every type.
		sql.append("SELECT COUNT(*) FROM ").append(TABLE_NAME).append(" WHERE ")
				.append(COLUMN_1).append("=").append("'")
				.append(SafeStringCodec.encode(sfzhm));
		if (bglx != null) {
			sql.append("'").append(" AND ").append(COLUMN_19).append("=")
					.append("'").append(SafeStringCodec.encode(bglx));
		}
		sql.append("'").append(";");
		DebugLog.printLong("SQL-8-统计报告数量:" + sql.toString());
		Cursor cursor = db.rawQuery(sql.toString(), null);
		cursor.moveToFirst();
		// COUNT(*) always yields exactly one row, so count is taken from its first column.
		while (!cursor.isAfterLast()) {
			count = cursor.getInt(0);
			break;
		}
		cursor.close();
		return count;
	}
	/**
	 * 删除一份本地体检报告
	 */
	public void deleteReport(String sfzhm, String hospitalNumber,
			String reportNumber) {
		db = getWritableDatabase();
		StringBuilder sql = new StringBuilder();
		// Matches hospitalNumber against COLUMN_2 and reportNumber against COLUMN_3, the same
		// order as buildUploadTimeQuery and queryReportDetail; when no row matches nothing is
		// deleted.
		sql.append("DELETE FROM ").append(TABLE_NAME).append(" WHERE ").append(COLUMN_1)
				.append("=").append("'").append(SafeStringCodec.encode(sfzhm))
				.append("'").append(" AND ").append(COLUMN_2)
				.append("=").append("'").append(SafeStringCodec.encode(hospitalNumber))
				.append("'").append(" AND ").append(COLUMN_3)
				.append("=").append("'").append(SafeStringCodec.encode(reportNumber))
				.append("'").append(";");
		DebugLog.printLong("SQL-10-删除一份本地体检报告:" + sql.toString());
		db.execSQL(sql.toString());
		
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// 逐个版本升级
		for (int i = oldVersion; i < newVersion; i++){
			upgradeStep(db, i);
		}
	}
	// 从指定版本升级到下一个版本
	public void upgradeStep(SQLiteDatabase db, int oldVersion) {
		
		DebugLog.printLong("报告数据库升级：Version = " + oldVersion);
		//升级前的版本号=1，目标版本为2
		if (oldVersion == 1) {
			StringBuilder sql = new StringBuilder();
			sql.append("UPDATE ").append(TABLE_NAME).append(" SET ").append(COLUMN_19)
					.append("=").append("'").append(SafeStringCodec.encode(ReportType.TJ.value()))
					.append("';");
			
			db.execSQL(sql.toString());
			DebugLog.printLong("Version1升级内容：将aYLZD4（报告类型）统一update为'体检'");
		}
	}

	/**
	 * 关闭数据库
	 */
	@Override
	public void close() {
		// Closes only the handle kept in db from the most recent get...Database call; db is null
		// until one of the data methods has run.
		if (db != null) {
			db.close();
		}
	}
	/**
	 * 区分是否默认，只在默认时统计报告数目
	 */
	public int countReportsIfValid(String sfzhm, String curHospital, String searchTxt, String type) {
		int count = 0 ;
		// Any searchTxt that AppPrefs.isDefaultValue rejects yields 0 without opening the
		// database.
		if (AppPrefs.isDefaultValue(searchTxt)) {	
			count = countReports(sfzhm, type);
		}
		return count;
	}
	/**
	 * 区分是否默认，只在默认时查询报告数据
	 */
	public ArrayList<RepInfo> queryReportsIfValid(String sfzhm, String curHospital, String searchTxt, String type) {
		// 查询报告数据
		if (AppPrefs.isDefaultValue(searchTxt)) {			
			// Non-default search text returns a new empty list instead of null, and the database
			// is not opened.
			return queryReports(sfzhm, type);
		} else {
			return new ArrayList<RepInfo>();
		}
	}

}
