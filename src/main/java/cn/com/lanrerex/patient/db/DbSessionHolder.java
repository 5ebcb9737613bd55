/*
 * Opens the LanrerexDZDA.db file once through greenDAO and keeps the writable database, DaoMaster
 * and DaoSession together in one process-wide instance. RecordRepository reaches every DAO through
 * its daoSession.
 */
package cn.com.lanrerex.patient.db;

import android.database.sqlite.SQLiteDatabase;

import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.greendao.DaoMaster;
import cn.com.lanrerex.patient.greendao.DaoSession;

public class DbSessionHolder {
    private static final String DB_NAME = "LanrerexDZDA.db";

    private static DbSessionHolder instance;

    public final SQLiteDatabase database;

    public final DaoMaster daoMaster;

    public final DaoSession daoSession;

    /**
     * Runs on the first getInstance call. getWritableDatabase opens or creates the file at that
     * point, so the first call does disk work.
     */
    private DbSessionHolder() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(PatientApplication.getInstance(), DB_NAME, null);
        database = helper.getWritableDatabase();
        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
    }

    /**
     * Creates the instance on first use and returns that same instance afterward; the Context
     * comes from PatientApplication.getInstance().
     */
    public static DbSessionHolder getInstance() {
        if (instance == null) {
            instance = new DbSessionHolder();
        }

        return instance;
    }
}
