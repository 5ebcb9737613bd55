/*
 * Ties the eight DAO classes to one SQLite database at schema version 8. createAllTables and
 * dropAllTables call each DAO's static createTable or dropTable in turn. The constructor registers
 * every DAO class so that each new DaoSession receives their configurations. OpenHelper builds all
 * tables when a database is first created, and DevOpenHelper upgrades an existing one by loading a
 * migration class for each version step.
 */
package cn.com.lanrerex.patient.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import cn.com.lanrerex.patient.db.DbMigrationHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 8): knows all DAOs.
*/ 
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper: a database stored with a lower version triggers onUpgrade, and
     * each step from it up to this value needs a matching migration class.
     */
    public static final int SCHEMA_VERSION = 8;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        DABLInfoDao.createTable(db, ifNotExists);
        DABLItemInfoDao.createTable(db, ifNotExists);
        DABLFJInfoDao.createTable(db, ifNotExists);
        DACFInfoDao.createTable(db, ifNotExists);
        DACFDetailDao.createTable(db, ifNotExists);
        DAJYDInfoDao.createTable(db, ifNotExists);
        DAJYDBaseDao.createTable(db, ifNotExists);
        DAJYDDetailDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        DABLInfoDao.dropTable(db, ifExists);
        DABLItemInfoDao.dropTable(db, ifExists);
        DABLFJInfoDao.dropTable(db, ifExists);
        DACFInfoDao.dropTable(db, ifExists);
        DACFDetailDao.dropTable(db, ifExists);
        DAJYDInfoDao.dropTable(db, ifExists);
        DAJYDBaseDao.dropTable(db, ifExists);
        DAJYDDetailDao.dropTable(db, ifExists);
    }
    
    /**
     * Left abstract because it does not implement onUpgrade, which SQLiteOpenHelper requires;
     * subclasses such as DevOpenHelper supply it.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Runs only for a database without tables, so ifNotExists is false and an existing
            // table would raise an error.
            createAllTables(db, false);
        }
    }
    
    /** Upgrades step by step through the per-version migration helper classes. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        	Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by GreenDaoDBMigrationHelpers");
        	// Each pass migrates from version i to i + 1 using the class whose name ends in i.
        	// Going from 5 to 8, for example, it loads GreenDaoDBMigrationHelper5, 6 and 7 in that
        	// order.
        	for (int i = oldVersion; i < newVersion; i++) {
				try {
					Class<?> helperClass = Class
							.forName("cn.com.lanrerex.patient.greendao.GreenDaoDBMigrationHelper"
									+ i);
					// The class must implement DbMigrationHelper and have a no-argument
					// constructor; otherwise the cast or newInstance throws and lands in the
					// catch.
					DbMigrationHelper helper = (DbMigrationHelper) helperClass
							.newInstance();
					if (helper != null) {
						helper.onUpgrade(db);
					}
				} catch (Exception e) {
					Log.e("greenDAO", "Could not migrate from schema from schema: " + i + " to " + i);
					// Stops at the first step that fails, so later steps are not attempted.
					break;
				}
			}
        }
    }

    /**
     * super keeps the database and version. Each registerDaoClass adds a DaoConfig for that class
     * to daoConfigMap, which both newSession methods hand to DaoSession.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(DABLInfoDao.class);
        registerDaoClass(DABLItemInfoDao.class);
        registerDaoClass(DABLFJInfoDao.class);
        registerDaoClass(DACFInfoDao.class);
        registerDaoClass(DACFDetailDao.class);
        registerDaoClass(DAJYDInfoDao.class);
        registerDaoClass(DAJYDBaseDao.class);
        registerDaoClass(DAJYDDetailDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Uses IdentityScopeType.Session, whereas the overload below lets the caller choose.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
