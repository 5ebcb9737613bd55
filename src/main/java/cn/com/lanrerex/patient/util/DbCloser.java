package cn.com.lanrerex.patient.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 安全地关闭游标、数据库和结束事务（对象为 null 或已关闭时不做事）。
 */
public class DbCloser {
	public static void closeCursor(Cursor cursor) {
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
	}

	public static void closeDatabase(SQLiteDatabase db) {
		if (db != null && db.isOpen()) {
			db.close();
		}
	}

	/**
	 * 结束事务：began 为 true 表示调用方已开启事务；是否提交取决于调用方是否已调用
	 * setTransactionSuccessful。
	 */
	public static void endTransaction(SQLiteDatabase db, boolean began) {
		if (began && db != null && db.isOpen() && db.inTransaction()) {
			db.endTransaction();
		}
	}

	public static void finishTransaction(SQLiteDatabase db, boolean successful) {
		endTransaction(db, successful);
	}

	/** 结束事务并关闭数据库。 */
	public static void closeTransaction(SQLiteDatabase db, boolean successful) {
		endTransaction(db, successful);
		closeDatabase(db);
	}
}
