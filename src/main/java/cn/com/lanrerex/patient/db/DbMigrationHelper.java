/*
 * Base type for a schema upgrade step run against an open SQLite database.
 */
package cn.com.lanrerex.patient.db;

import android.database.sqlite.SQLiteDatabase;

public abstract class DbMigrationHelper {
    public abstract void onUpgrade(SQLiteDatabase db);
}
