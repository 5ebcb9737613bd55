/*
 * Creates and maintains a separate SQLite file holding seven tables: t_tjxm_category,
 * t_tjxm_category_child, t_tjbk_sick, the three t_tjycjd tables and t_baike_updateTime. The
 * Android framework calls onCreate when the file does not exist yet. It calls onUpgrade or
 * onDowngrade when the stored version differs from DB_VERSION. Both of those drop every table and
 * rebuild them through onCreate, so cached rows do not survive a version change. Column names for
 * two of the tables come from the CategoryTable and BaikeUpdateTime constants; the other five
 * tables spell their columns as literals.
 */
package cn.com.lanrerex.patient.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.com.lanrerex.patient.common.DebugLog;

/**
 * 百科相关数据库表结构定义
 */
public class BaikeDbHelper extends SQLiteOpenHelper
{
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on devices holding an older file.
     * For example, a file stored at version 1 and opened with 2 runs onUpgrade(db, 1, 2), which
     * drops all seven tables and recreates them empty.
     */
    private final static int DB_VERSION = 2;
    /**
     * The name is resolved inside the app's database directory. It differs from DbSessionHolder's
     * LanrerexDZDA.db, so these tables live in their own file.
     */
    private final static String DB_NAME = "LanrerexKKOL_baike.db";
	
	/**
	 * No database is opened here. SQLiteOpenHelper defers creating or upgrading the file until
	 * getReadableDatabase or getWritableDatabase is first called, and the null factory selects the
	 * default cursor factory.
	 */
	public BaikeDbHelper (Context context)
    {
        super(context, DB_NAME, null, DB_VERSION);
    }
	
    /**
     * Runs only when the file is new, inside a transaction the framework opens around it. A
     * statement that throws therefore leaves no half-built schema behind.
     */
    @Override
    public void onCreate(SQLiteDatabase sqldb)
    {
        // One builder is reused for all seven CREATE TABLE statements, and each later block
        // empties it before building its own text.
        StringBuilder cmd = new StringBuilder(" create table ");
        
        //体检项目大类表
        cmd.append(CategoryTable.TABLE_NAME).append("(");
        // INTEGER PRIMARY KEY makes _id an alias of SQLite's rowid, and AUTOINCREMENT keeps the
        // ids of deleted rows from being handed out again.
        cmd.append(CategoryTable.ID).append(" integer primary key autoincrement, ");
        cmd.append(CategoryTable.NAME).append(" text, ");
        // CATEGORY_ID maps to the text column "ID", which is separate from the integer "_id" key.
        cmd.append(CategoryTable.CATEGORY_ID).append(" text, ");
        cmd.append(CategoryTable.TIME).append(" text, ");
        cmd.append(CategoryTable.UPDATE_TIME).append(" text, ");
        cmd.append(CategoryTable.RESERVED_1).append(" text, ");
        cmd.append(CategoryTable.RESERVED_2).append(" text, ");
        // Every non-key column is text with no NOT NULL or UNIQUE constraint, so nulls and
        // duplicate IDs are accepted.
        cmd.append(CategoryTable.RESERVED_3).append(" text); ");
        // A malformed statement throws here, which aborts onCreate and rolls back the tables
        // already created in it.
        sqldb.execSQL(cmd.toString());
        DebugLog.printLong("创建数据库表："+CategoryTable.TABLE_NAME);
        
        // Without clearing, the next CREATE text would be appended to the previous statement, and
        // the builder would still start with the earlier table's definition.
        cmd.setLength(0);
        //体检项目小类表
        cmd.append(" create table ").append("t_tjxm_category_child").append("(");
        cmd.append("_id").append(" integer primary key autoincrement, ");
        // C_ID is a plain text column with no foreign-key clause, so SQLite never checks it
        // against a row in another table.
        cmd.append("C_ID").append(" text, ");
        cmd.append("Name").append(" text, ");
        cmd.append("ID").append(" text, ");
        cmd.append("JP").append(" text, ");
        cmd.append("QP").append(" text, ");
        cmd.append("Time").append(" text, ");
        cmd.append("updateTime").append(" text, ");
        cmd.append("ylzd_1").append(" text, ");
        cmd.append("ylzd_2").append(" text, ");
        cmd.append("ylzd_3").append(" text); ");
        sqldb.execSQL(cmd.toString());
        DebugLog.printLong("创建数据库表：t_tjxm_category_child");
        
        cmd.setLength(0);
        //体检百科疾病条目表
        cmd.append(" create table ").append("t_tjbk_sick").append("(");
        // The column layout is identical to t_tjxm_category_child but written out again as
        // literals, so a column change must be made in every copy.
        cmd.append("_id").append(" integer primary key autoincrement, ");
        cmd.append("C_ID").append(" text, ");
        cmd.append("Name").append(" text, ");
        cmd.append("ID").append(" text, ");
        cmd.append("JP").append(" text, ");
        cmd.append("QP").append(" text, ");
        cmd.append("Time").append(" text, ");
        cmd.append("updateTime").append(" text, ");
        cmd.append("ylzd_1").append(" text, ");
        cmd.append("ylzd_2").append(" text, ");
        cmd.append("ylzd_3").append(" text); ");
        sqldb.execSQL(cmd.toString());
        DebugLog.printLong("创建数据库表：t_tjbk_sick");
        
        cmd.setLength(0);
        //体检百科异常结果大类表
        cmd.append(" create table ").append("t_tjycjd_category").append("(");
        // These columns match t_tjxm_category's (_id, Name, ID, Time, updateTime and three
        // reserved fields), with no C_ID, JP or QP.
        cmd.append("_id").append(" integer primary key autoincrement, ");
        cmd.append("Name").append(" text, ");
        cmd.append("ID").append(" text, ");
        cmd.append("Time").append(" text, ");
        cmd.append("updateTime").append(" text, ");
        cmd.append("ylzd_1").append(" text, ");
        cmd.append("ylzd_2").append(" text, ");
        cmd.append("ylzd_3").append(" text); ");
        sqldb.execSQL(cmd.toString());
        DebugLog.printLong("创建数据库表：t_tjycjd_category");
        
        cmd.setLength(0);
        //体检百科异常结果小类表
        cmd.append(" create table ").append("t_tjycjd_category_child").append("(");
        cmd.append("_id").append(" integer primary key autoincrement, ");
        cmd.append("C_ID").append(" text, ");
        cmd.append("Name").append(" text, ");
        cmd.append("ID").append(" text, ");
        cmd.append("JP").append(" text, ");
        cmd.append("QP").append(" text, ");
        cmd.append("Time").append(" text, ");
        cmd.append("updateTime").append(" text, ");
        cmd.append("ylzd_1").append(" text, ");
        cmd.append("ylzd_2").append(" text, ");
        cmd.append("ylzd_3").append(" text); ");
        sqldb.execSQL(cmd.toString());
        DebugLog.printLong("创建数据库表：t_tjycjd_category_child");
        
        cmd.setLength(0);
        //体检百科异常结果疾病条目表
        cmd.append(" create table ").append("t_tjycjd_sick").append("(");
        // This block repeats the t_tjxm_category_child layout once more, with the same literal
        // column names.
        cmd.append("_id").append(" integer primary key autoincrement, ");
        cmd.append("C_ID").append(" text, ");
        cmd.append("Name").append(" text, ");
        cmd.append("ID").append(" text, ");
        cmd.append("JP").append(" text, ");
        cmd.append("QP").append(" text, ");
        cmd.append("Time").append(" text, ");
        cmd.append("updateTime").append(" text, ");
        cmd.append("ylzd_1").append(" text, ");
        cmd.append("ylzd_2").append(" text, ");
        cmd.append("ylzd_3").append(" text); ");
        sqldb.execSQL(cmd.toString());
        DebugLog.printLong("创建数据库表：t_tjycjd_sick");
        
        cmd.setLength(0);
        //百科相关更新时间表
        cmd.append(" create table ").append(BaikeUpdateTime.TABLE_NAME).append("(");
        // This table has no Name or ID column, only the key, the two time columns and three
        // reserved columns.
        cmd.append(BaikeUpdateTime.ID).append(" integer primary key autoincrement, ");
        cmd.append(BaikeUpdateTime.UPDATE_TIME).append(" text, ");
        cmd.append(BaikeUpdateTime.TIME).append(" text, ");
        cmd.append(BaikeUpdateTime.RESERVED_1).append(" text, ");
        cmd.append(BaikeUpdateTime.RESERVED_2).append(" text, ");
        cmd.append(BaikeUpdateTime.RESERVED_3).append(" text); ");
        sqldb.execSQL(cmd.toString());
        DebugLog.printLong("创建数据库表："+BaikeUpdateTime.TABLE_NAME);
        
    }

    /**
     * The old and new version numbers are not consulted. Any upgrade drops all seven tables and
     * runs onCreate, so stored rows are discarded rather than migrated.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i2)
    {
        // IF EXISTS lets an older file that lacks one of these tables pass without error. This
        // list must name every table onCreate creates, or the following onCreate fails because
        // that table still exists.
        db.execSQL("DROP TABLE IF EXISTS "+CategoryTable.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS t_tjxm_category_child");
        db.execSQL("DROP TABLE IF EXISTS t_tjbk_sick");
        db.execSQL("DROP TABLE IF EXISTS t_tjycjd_category");
        db.execSQL("DROP TABLE IF EXISTS t_tjycjd_category_child");
        db.execSQL("DROP TABLE IF EXISTS t_tjycjd_sick");
        db.execSQL("DROP TABLE IF EXISTS "+BaikeUpdateTime.TABLE_NAME);
        // This must run after all the drops, because each CREATE TABLE in onCreate has no IF NOT
        // EXISTS clause.
        onCreate(db);
    }

    /**
     * Overriding this replaces SQLiteOpenHelper's default downgrade handling, which throws. Here a
     * file whose stored version is higher than DB_VERSION is wiped and rebuilt the same way as on
     * upgrade.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // These are the same seven drops as in onUpgrade. A table added to onCreate needs a
        // matching drop in both lists.
        db.execSQL("DROP TABLE IF EXISTS "+CategoryTable.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS t_tjxm_category_child");
        db.execSQL("DROP TABLE IF EXISTS t_tjbk_sick");
        db.execSQL("DROP TABLE IF EXISTS t_tjycjd_category");
        db.execSQL("DROP TABLE IF EXISTS t_tjycjd_category_child");
        db.execSQL("DROP TABLE IF EXISTS t_tjycjd_sick");
        db.execSQL("DROP TABLE IF EXISTS "+BaikeUpdateTime.TABLE_NAME);
        onCreate(db);
    }
}
