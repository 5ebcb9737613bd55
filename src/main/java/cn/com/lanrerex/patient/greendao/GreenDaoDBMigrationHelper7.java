/*
 * Rebuilds the DABLINFO table by renaming it, creating it afresh and copying the old rows back.
 */
package cn.com.lanrerex.patient.greendao;

import android.database.sqlite.SQLiteDatabase;

import cn.com.lanrerex.patient.db.DbMigrationHelper;

/**
 * 数据库升级数据帮助类
 */
public class GreenDaoDBMigrationHelper7 extends DbMigrationHelper {
    @Override
    public void onUpgrade(SQLiteDatabase db) {
        // 修改表结构
        db.execSQL("ALTER TABLE DABLINFO RENAME TO DABLINFO_TEMP");
        // Creating without IF NOT EXISTS works because the rename freed the name; the SELECT *
        // copy needs matching column order.
        DABLInfoDao.createTable(db, false);
        // 数据迁移
        db.execSQL("INSERT INTO DABLINFO SELECT * FROM DABLINFO_TEMP");
        // 移除数据
        db.execSQL("DROP TABLE DABLINFO_TEMP");
    }
}
