/*
 * Reads and writes blood pressure and blood sugar records in the local xUtils database named by
 * DbConstants.dbName, with each database method getting its DbUtils from DbUtils.create. Queries
 * are scoped to one member by buildUserFilter. Most of them sort by meadate newest first. The
 * date-grouped queries derive a 7-character year-month key from meadate inside the SQL, and the
 * date lists and the per-date queries must use the same expression for their keys to match. The
 * load methods pass these queries to AsyncTask subclasses, which fill caller-owned lists and
 * report through LoadCallback. The two insert methods write a whole list in one SQLite transaction
 * with a single compiled statement.
 */
package cn.com.lanrerex.kkzx.devices.chart;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import cn.com.lanrerex.kkzx.base.common.DebugLog;
import cn.com.lanrerex.kkzx.base.entity.MemberInfo;
import cn.com.lanrerex.kkzx.devices.adapter.BloodPressureHistoryAdapter;
import cn.com.lanrerex.kkzx.devices.adapter.BloodSugarHistoryAdapter;
import cn.com.lanrerex.kkzx.devices.db.DbConstants;
import cn.com.lanrerex.kkzx.devices.dbModels.BloodPressure;
import cn.com.lanrerex.kkzx.devices.dbModels.BloodSugar;
import cn.com.lanrerex.kkzx.devices.enums.DeviceAvailability;
import cn.com.lanrerex.kkzx.devices.enums.DeviceAvailabilityFlag;
import cn.com.lanrerex.kkzx.devices.enums.MealTiming;

import java.util.ArrayList;
import java.util.List;

/**
 * 血压，血糖数据库操作
 */
@SuppressWarnings("unchecked")
public class DeviceDataManager {

    // 数据加载回调
    public static interface LoadCallback {
        /**
         * Called in onPreExecute on the UI thread before the query starts; PressurePageTask clears
         * its list for page 1 before calling it.
         */
        void onStart();

        /**
         * PressureDateTask, SugarDateTask and PressurePageTask call this from onPostExecute
         * whether the query succeeded or failed, so it carries no success signal.
         */
        void onFinish();
    }

    /**
     * Marks the member's newest pressure record, chosen by meadate, as not uploaded and writes
     * only updateTime and isUpload. Expects the member to have at least one stored record, because
     * the result of getLatestPressure is used directly.
     */
    public static void markPressureNotUploaded(Context context, MemberInfo memberInfo)
            throws DbException {
        DbUtils dbUtil = DbUtils.create(context,
                DbConstants.dbName);
        BloodPressure pressure = getLatestPressure(context, memberInfo);
        // 把数据的「是否已上传」标志设置为「否」
        pressure.setUpload(false);
        // Dividing and then multiplying by 1000 drops the milliseconds, so 1234567 becomes 1234000
        // and the stored text is a millisecond value on a whole second.
        pressure.setUpdateTime("" + System.currentTimeMillis() / 1000 * 1000);
        // Naming columns limits the UPDATE to these two, so the other stored fields of the row
        // stay as they were.
        dbUtil.update(pressure, "updateTime", "isUpload");
    }

    /**
     * Same steps as markPressureNotUploaded, applied to the member's newest sugar record.
     */
    public static void markSugarNotUploaded(Context context, MemberInfo memberInfo)
            throws DbException {
        DbUtils dbUtil = DbUtils.create(context,
                DbConstants.dbName);
        BloodSugar sugar = getLatestSugar(context, memberInfo);
        // 把数据的「是否已上传」标志设置为「否」
        sugar.setUpload(false);
        sugar.setUpdateTime("" + System.currentTimeMillis() / 1000 * 1000);
        dbUtil.update(sugar, "updateTime", "isUpload");
    }

    /**
     * 取得血糖的记录日 记录（日期）
     */
    public static List<String> getSugarDates(Context context, MemberInfo memberInfo)
            throws DbException {
        List<String> dateList = new ArrayList<String>();
        DbUtils dbUtil = DbUtils.create(context,
                DbConstants.dbName);
        // In SQLite, substr(meadate,0,11) yields the first 10 characters, which are the whole
        // seconds of a 13-digit millisecond string. datetime with 'unixepoch' and 'localtime'
        // renders them as local "YYYY-MM-DD HH:MM:SS" text, and substr(...,0,8) keeps its first 7
        // characters, the year-month. DISTINCT leaves one row per key, and orderBy with false
        // sorts them ascending.
        Cursor cursor = dbUtil.execQuery(Selector.from(BloodSugar.class)
                .select(new String[]{
                        "DISTINCT substr(datetime(substr(meadate,0,11), 'unixepoch','localtime'),0,8)"})
                .where(buildUserFilter(memberInfo)).orderBy("meadate", false).toString());
        try {
            // Each row carries one key in column 0. No matching rows gives an empty list, never
            // null.
            while (cursor.moveToNext()) {
                dateList.add(cursor.getString(0));
            }
        } finally {
            // Closing in finally releases the cursor even if reading a row throws.
            cursor.close();
        }
        return dateList;
    }


    /**
     * Runs getSugarDates on a SugarDateTask, which appends the keys to dateList from the
     * background thread, so read the list after callback.onFinish. Call it on the UI thread, as
     * AsyncTask.execute requires.
     */
    public static void loadSugarDates(Context context, MemberInfo memberInfo,
                                      List<String> dateList, LoadCallback callback) throws DbException {
        SugarDateTask task = new SugarDateTask(callback, context, memberInfo,
                dateList);
        task.execute();
    }


    /**
     * 取得血压的记录日 记录（日期）
     */
    public static List<String> getPressureDates(Context context,
                                                MemberInfo memberInfo) throws DbException {
        List<String> dateList = new ArrayList<String>();
        DbUtils dbUtil = DbUtils.create(context,
                DbConstants.dbName);
        // Same year-month key expression and ascending order as getSugarDates, applied to the
        // pressure records.
        Cursor cursor = dbUtil.execQuery(Selector.from(BloodPressure.class)
                .select(new String[]{
                        "DISTINCT substr(datetime(substr(meadate,0,11), 'unixepoch','localtime'),0,8)"})
                .where(buildUserFilter(memberInfo)).orderBy("meadate", false).toString());
        try {
            while (cursor.moveToNext()) {
                dateList.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return dateList;
    }

    /**
     * Pressure counterpart of loadSugarDates, which runs getPressureDates through a
     * PressureDateTask.
     */
    public static void loadPressureDates(Context context,
                                         MemberInfo memberInfo, List<String> dateList, LoadCallback callback)
            throws DbException {
        PressureDateTask task = new PressureDateTask(callback, context,
                memberInfo, dateList);
        task.execute();
    }

    // 查找最后一组血压值
    public static BloodPressure getLatestPressure(Context context,
                                                  MemberInfo memberInfo) throws DbException {
        DbUtils dbUtil = DbUtils.create(context,
                DbConstants.dbName);
        // findFirst over a descending meadate sort returns the member's newest record.
        // markPressureNotUploaded relies on this ordering.
        return (BloodPressure) dbUtil.findFirst(Selector.from(BloodPressure.class)
                .where(buildUserFilter(memberInfo)).orderBy("meadate", true));
    }

    // 查找最后一组可用血压值
    public static BloodPressure getLatestAvailablePressure(Context context,
                                                           MemberInfo memberInfo) throws DbException {
        DbUtils dbUtil = DbUtils.create(context,
                DbConstants.dbName);
        // Adds a match of availableFlag against the label of DeviceAvailability.AVAILABLE to the
        // member filter.
        return (BloodPressure) dbUtil.findFirst(Selector.from(BloodPressure.class)
                .where(buildUserFilter(memberInfo))
                .and("availableFlag", "=", DeviceAvailability.AVAILABLE.getLabel())
                .orderBy("meadate", true));
    }

    // 查找最后一组血糖值
    public static BloodSugar getLatestSugar(Context context,
                                            MemberInfo memberInfo) throws DbException {
        DbUtils dbUtil = DbUtils.create(context,
                DbConstants.dbName);
        return (BloodSugar) dbUtil.findFirst(Selector.from(BloodSugar.class)
                .where(buildUserFilter(memberInfo)).orderBy("meadate", true));
    }

    // 查找最后一组可用血糖值
    public static BloodSugar getLatestAvailableSugar(Context context,
                                                     MemberInfo memberInfo) throws DbException {
        DbUtils dbUtil = DbUtils.create(context,
                DbConstants.dbName);
        // This query takes its availability label from DeviceAvailabilityFlag.AVAILABLE.
        return (BloodSugar) dbUtil.findFirst(Selector.from(BloodSugar.class)
                .where(buildUserFilter(memberInfo))
                .and("availableFlag", "=", DeviceAvailabilityFlag.AVAILABLE.getLabel())
                .orderBy("meadate", true));
    }

    public static List<BloodSugar> getAllSugars(Context context,
                                                MemberInfo memberInfo) throws DbException {
        List<BloodSugar> list;
        DbUtils dbUtil = DbUtils.create(context,
                DbConstants.dbName);
        // With a null memberInfo, buildUserFilter adds no member condition, so the member scope of
        // the result depends entirely on that argument.
        list = dbUtil.findAll(Selector.from(BloodSugar.class)
                .where(buildUserFilter(memberInfo))
                .orderBy("meadate", true));
        return list;
    }

    public static List<BloodSugar> getAvailableSugars(Context context,
                                                      MemberInfo memberInfo,
                                                      DeviceAvailability deviceAvailability) throws DbException {
        List<BloodSugar> list;
        DbUtils dbUtil = DbUtils.create(context,
                DbConstants.dbName);
        // The availability condition is chained onto the member filter, so a row must meet both
        // conditions.
        list = dbUtil.findAll(Selector.from(BloodSugar.class)
                .where(buildUserFilter(memberInfo)
                        .and("availableFlag", "=", deviceAvailability.getLabel()))
                .orderBy("meadate", true));
        return list;
    }

    public static List<BloodSugar> getAvailableSugarsLimit(Context context,
                                                           MemberInfo memberInfo,
                                                           DeviceAvailability deviceAvailability, int limit)
            throws DbException {
        List<BloodSugar> list;
        DbUtils dbUtil = DbUtils.create(context,
                DbConstants.dbName);
        // An offset of 0 makes this the newest matching rows, at most limit of them; with limit 10
        // and 25 matches, the 10 latest by meadate come back.
        list = dbUtil.findAll(Selector.from(BloodSugar.class)
                .where(buildUserFilter(memberInfo)
                        .and("availableFlag", "=", deviceAvailability.getLabel()))
                .orderBy("meadate", true).limit(limit)
                .offset((0)));
        return list;
    }

    public static List<BloodPressure> getAllPressures(Context context,
                                                      MemberInfo memberInfo) throws DbException {
        List<BloodPressure> list;
        DbUtils dbUtil = DbUtils.create(context,
                DbConstants.dbName);
        list = dbUtil.findAll(Selector.from(BloodPressure.class)
                .where(buildUserFilter(memberInfo))
                .orderBy("meadate", true));
        return list;
    }

    /**
     * 保存血压数据
     */
    public static void savePressure(Context context, BloodPressure pressure)
            throws DbException {
        DbUtils dbUtil = DbUtils.create(context,
                DbConstants.dbName);
        // Saves through xUtils entity mapping, while insertPressures writes each column by hand.
        dbUtil.save(pressure);
    }

    /**
     * Inserts the whole list in one transaction with one compiled statement. If any row fails, the
     * exception is logged and passed to the caller as a DbException. The transaction ends without
     * being marked successful, so no row from this call is kept. An empty list commits an empty
     * transaction.
     */
    public static void insertPressures(Context mContext,
                                       List<BloodPressure> pressures) throws DbException {
        DbUtils dbUtil = DbUtils.create(mContext,
                DbConstants.dbName);
        SQLiteDatabase database = dbUtil.getDatabase();
        // The table is created first so that compileStatement works on a fresh database; SQLite
        // cannot prepare an INSERT into a table that does not exist.
        dbUtil.createTableIfNotExist(BloodPressure.class);
        // The column order fixes placeholder indices 1 to 24, and the binds below follow the same
        // order, so adding or moving a column means changing both.
        String sql = "INSERT INTO tb_xueya "
                + "(bp_id,meadate,devicesn,diastolic,ihbflag,"
                + "meflag,heartrate,result,state,systolic,stype,"
                + "userid,memberid,memberRelationId,server_memberid,"
                + "availableFlag,inputFlag,createTime,bloodPressureLevel,isUpload,updateTime,"
                + "param1,param2,param3)"
                + " VALUES "
                + "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        // One compiled statement serves every row. Each iteration rebinds all 24 indices, so no
        // value carries over from the previous row.
        SQLiteStatement statement = database.compileStatement(sql);
        // If the database is not open, nothing is written and no exception reaches the caller.
        if (database.isOpen()) {
            //开启事务
            database.beginTransaction();
            try {
                for (BloodPressure pressure : pressures) {
                    // 给占位符赋值
                    bindOptionalString(statement, 1, pressure.getBp_id());
                    bindOptionalString(statement, 2, pressure.getMeadate());
                    bindOptionalString(statement, 3, pressure.getDevicesn());
                    bindOptionalString(statement, 4, pressure.getDiastolic());
                    bindOptionalString(statement, 5, pressure.getIhbflag());
                    bindOptionalString(statement, 6, pressure.getMeflag());
                    bindOptionalString(statement, 7, pressure.getHeartrate());
                    bindOptionalString(statement, 8, pressure.getResult());
                    bindOptionalString(statement, 9, pressure.getState());
                    bindOptionalString(statement, 10, pressure.getSystolic());
                    bindOptionalString(statement, 11, pressure.getStype());
                    bindOptionalString(statement, 12, pressure.getUserid());
                    bindOptionalString(statement, 13, pressure.getMemberid());
                    bindOptionalString(statement, 14,
                            pressure.getMemberRelationId());
                    bindOptionalString(statement, 15, pressure.getServer_memberid());
                    bindOptionalString(statement, 16, pressure.getAvailableFlag());
                    bindOptionalString(statement, 17, pressure.getInputFlag());
                    bindOptionalString(statement, 18, pressure.getCreateTime());
                    bindOptionalString(statement, 19, pressure.getBloodPressureLevel());
                    // isUpload is stored as the text 1 or 0.
                    bindOptionalString(statement, 20, pressure.isUpload() ? "1" : "0");
                    bindOptionalString(statement, 21, pressure.getUpdateTime());
                    bindOptionalString(statement, 22, pressure.getParam1());
                    bindOptionalString(statement, 23, pressure.getParam2());
                    bindOptionalString(statement, 24, pressure.getParam3());
                    //执行插入操作
                    statement.executeInsert();
                }
                //事务设置成功
                database.setTransactionSuccessful();
            } catch (Exception e) {
                // Appending an empty string turns a null message into the text "null" instead of
                // passing null to the logger.
                logError(e.getMessage() + "");
                throw new DbException(e);
            } finally {
                database.endTransaction();
                statement.close();
            }
        }
    }

    /**
     * Binds SQL NULL for a null value, because SQLiteStatement.bindString rejects null arguments.
     */
    private static void bindOptionalString(SQLiteStatement statement,
                                           int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * 保存测量到的血压集合
     */
    public static void savePressureList(Context context,
                                        List<BloodPressure> pressureList) throws DbException {
        DbUtils dbUtil = DbUtils.create(context,
                DbConstants.dbName);
        // Saves the list through xUtils saveAll instead of the hand-written transactional insert.
        dbUtil.saveAll(pressureList);
    }

    /**
     * Follows the same pattern as insertPressures for tb_xuetang: one transaction, and a failure
     * on any row is logged, rolls back the whole list and reaches the caller.
     */
    public static void insertSugars(Context mContext, List<BloodSugar> sugars)
            throws DbException {
        DbUtils dbUtil = DbUtils.create(mContext,
                DbConstants.dbName);
        SQLiteDatabase database = dbUtil.getDatabase();
        dbUtil.createTableIfNotExist(BloodSugar.class);
        // Placeholder order follows this column list, not the pressure one: availableFlag is index
        // 1 and isUpload is index 20.
        String sql = "INSERT INTO tb_xuetang "
                + "(availableFlag,bp_id,createTime,devicesn,value,"
                + "inputFlag,userid,meadate,meatype,memberRelationId,"
                + "memberid,param1,param2,param3,result,"
                + "server_memberid,state,stype,updateTime,isUpload)" + " VALUES "
                + "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        SQLiteStatement statement = database.compileStatement(sql);
        if (database.isOpen()) {
            database.beginTransaction(); //开启事务
            try {
                for (BloodSugar sugar : sugars) {
                    bindOptionalString(statement, 1, sugar.getAvailableFlag());
                    bindOptionalString(statement, 2, sugar.getBp_id());
                    bindOptionalString(statement, 3, sugar.getCreateTime());
                    bindOptionalString(statement, 4, sugar.getDevicesn());
                    bindOptionalString(statement, 5, sugar.getValue());
                    bindOptionalString(statement, 6, sugar.getInputFlag());
                    bindOptionalString(statement, 7, sugar.getUserid());
                    bindOptionalString(statement, 8, sugar.getMeadate());
                    bindOptionalString(statement, 9, sugar.getMeatype());
                    bindOptionalString(statement, 10,
                            sugar.getMemberRelationId());
                    bindOptionalString(statement, 11, sugar.getMemberid());
                    bindOptionalString(statement, 12, sugar.getParam1());
                    bindOptionalString(statement, 13, sugar.getParam2());
                    bindOptionalString(statement, 14, sugar.getParam3());
                    bindOptionalString(statement, 15, sugar.getResult());
                    bindOptionalString(statement, 16,
                            sugar.getServer_memberid());
                    bindOptionalString(statement, 17, sugar.getState());
                    bindOptionalString(statement, 18, sugar.getStype());
                    bindOptionalString(statement, 19, sugar.getUpdateTime());
                    // isUpload fills the last placeholder, as the text 1 or 0.
                    bindOptionalString(statement, 20, sugar.isUpload() ? "1" : "0");
                    statement.executeInsert(); //执行插入操作
                }
                database.setTransactionSuccessful(); //事务设置成功
            } catch (Exception e) {
                logError(e.getMessage() + "");
                throw new DbException(e);
            } finally {
                database.endTransaction();
                statement.close();
            }
        }
    }

    /**
     * 保存血糖数据
     */
    public static void saveSugar(Context context, BloodSugar sugar)
            throws DbException {
        DbUtils dbUtil = DbUtils.create(context,
                DbConstants.dbName);
        dbUtil.save(sugar);
    }

    /**
     * 从数据库查找可用的血压值
     */
    public static List<BloodPressure> getAvailablePressures(Context context,
                                                            MemberInfo memberInfo, DeviceAvailability deviceAvailability)
            throws DbException {
        List<BloodPressure> list;
        DbUtils dbUtil = DbUtils.create(context,
                DbConstants.dbName);
        // Both the member filter and the availability label must match. Results are ordered newest
        // first, with no limit.
        list = dbUtil.findAll(Selector.from(BloodPressure.class)
                .where(buildUserFilter(memberInfo)
                        .and("availableFlag", "=", deviceAvailability.getLabel()))
                .orderBy("meadate", true));
        return list;
    }

    /**
     * 从数据库查找可用的血压值 分页
     */
    public static List<BloodPressure> getAvailablePressuresLimit(Context context,
                                                                 MemberInfo memberInfo, DeviceAvailability deviceAvailability, int limit)
            throws DbException {
        List<BloodPressure> list;
        DbUtils dbUtil = DbUtils.create(context,
                DbConstants.dbName);
        // Like getAvailableSugarsLimit, the zero offset returns only the newest limit rows.
        list = dbUtil.findAll(Selector.from(BloodPressure.class)
                .where(buildUserFilter(memberInfo)
                        .and("availableFlag", "=", deviceAvailability.getLabel()))
                .orderBy("meadate", true).limit(limit)
                .offset((0)));
        return list;
    }

    // 查询某天的血压值(不分可用)分页
    public static List<BloodPressure> getPressuresByDatePage(Context context,
                                                             MemberInfo memberInfo, String date, int pageIndex, int pageSize)
            throws DbException {
        List<BloodPressure> list;
        DbUtils db = DbUtils.create(context,
                DbConstants.dbName);
        // pageIndex counts from 1, and the offset is (pageIndex - 1) * pageSize, so page 3 of size
        // 20 skips 40 rows and returns rows 41 to 60 of the newest-first order. date must be a
        // 7-character year-month key as returned by getPressureDates, because it is compared
        // against the same expression.
        list = db
                .findAll(Selector
                                .from(BloodPressure.class)
                                .where(buildUserFilter(memberInfo)
                                        .and(
                                                "substr(datetime(substr(meadate,0,11), 'unixepoch','localtime'),0,8)",
                                                "=", date)).limit(pageSize)
                                .offset(((pageIndex - 1) * pageSize))
                                .orderBy("meadate", true)); // SORT BY meadate DESC
        return list;
    }

    // 查询某天的血压值(不分可用)分页
    public static void loadPressurePage(Context context,
                                        BloodPressureHistoryAdapter adapter, MemberInfo memberInfo,
                                        String date, List<BloodPressure> историList,
                                        int pageIndex, int pageSize, int[] hasMore,
                                        LoadCallback callback) throws DbException {
        // Runs the paged query on a PressurePageTask. For page 1 the task clears историList, then
        // appends each page to it, refreshes adapter and sets hasMore[0] to 1 or 0.
        PressurePageTask task = new PressurePageTask(pageIndex, историList,
                adapter, callback, context, memberInfo, date, pageSize, hasMore);
        task.execute();
    }

    // 查询某天的血压值(分可用)
    public static List<BloodPressure> getAvailablePressuresByDate(
            Context context, MemberInfo memberInfo, String date,
            DeviceAvailability deviceAvailability) throws DbException {
        List<BloodPressure> list;
        DbUtils db = DbUtils.create(context,
                DbConstants.dbName);
        // Uses the same year-month match as the paged query plus the availability label, and
        // returns every row in that month.
        list = db
                .findAll(Selector
                        .from(BloodPressure.class)
                        .where(buildUserFilter(memberInfo)
                                .and("substr(datetime(substr(meadate,0,11), 'unixepoch','localtime'),0,8)",
                                        "=", date)
                                .and("availableFlag", "=",
                                        deviceAvailability.getLabel()))
                        .orderBy("meadate", true)); // SORT BY meadate DESC
        return list;
    }

    // 查询某天的血压值(分可用)
    public static void loadAvailablePressurePage(Context context,
                                                 MemberInfo memberInfo, String date,
                                                 DeviceAvailability deviceAvailability,
                                                 List<BloodPressure> обрабатр, int pageIndex, int pageSize,
                                                 LoadCallback callback) throws DbException {
        // Starts a LoadBloodPressureTask with the list, callback, member, date and paging values.
        LoadBloodPressureTask task = new LoadBloodPressureTask(обрабатр,
                callback, context, memberInfo, date, pageIndex, pageSize);
        task.execute();
    }

    // 查询某天的血糖值(不分可用) 分页
    public static List<BloodSugar> getSugarsByDatePage(Context context,
                                                       MemberInfo memberInfo, String date, int pageIndex, int pageSize)
            throws DbException {
        List<BloodSugar> list;
        DbUtils db = DbUtils.create(context,
                DbConstants.dbName);
        // Same paging as getPressuresByDatePage; with pageIndex 1 the offset is 0.
        list = db
                .findAll(Selector
                        .from(BloodSugar.class)
                        .where(buildUserFilter(memberInfo)
                                .and("substr(datetime(substr(meadate,0,11), 'unixepoch','localtime'),0,8)",
                                        "=", date)).limit(pageSize)
                        .offset((pageIndex - 1) * pageSize)
                        .orderBy("meadate", true)); // SORT BY meadate DESC
        return list;
    }

    // 查询某天的血糖值(不分可用) 分页
    public static void loadSugarPage(Context context,
                                     BloodSugarHistoryAdapter adapter, MemberInfo memberInfo,
                                     String date, List<BloodSugar> историList, int pageIndex,
                                     int pageSize, int[] hasMore, LoadCallback callback)
            throws DbException {
        // Starts a LoadBloodSugarTask with the same argument layout that loadPressurePage passes
        // to PressurePageTask, with BloodSugarHistoryAdapter as the adapter.
        LoadBloodSugarTask task = new LoadBloodSugarTask(pageIndex,
                историList, adapter, callback, context, memberInfo, date,
                pageSize, hasMore);
        task.execute();
    }

    // 查询某天的血糖值(分可用)
    public static List<BloodSugar> getSugarsByDate(Context context,
                                                   MemberInfo memberInfo, String date,
                                                   DeviceAvailabilityFlag deviceAvailabilityFlag) throws DbException {
        List<BloodSugar> list;
        DbUtils db = DbUtils.create(context,
                DbConstants.dbName);
        // The availability label here comes from a DeviceAvailabilityFlag and is compared with
        // availableFlag inside the year-month match.
        list = db
                .findAll(Selector
                        .from(BloodSugar.class)
                        .where(buildUserFilter(memberInfo)
                                .and("substr(datetime(substr(meadate,0,11), 'unixepoch','localtime'),0,8)",
                                        "=", date)
                                .and("availableFlag", "=",
                                        deviceAvailabilityFlag.getLabel()))
                        .orderBy("meadate", true)); // SORT BY meadate DESC
        return list;
    }

    // 查询某天,并按测量类型筛选的血糖值
    public static List<BloodSugar> getSugarsByDateAndMealTiming(Context context,
                                                                MemberInfo memberInfo, String date,
                                                                DeviceAvailabilityFlag deviceAvailabilityFlag, MealTiming mealTiming)
            throws DbException {
        List<BloodSugar> list;
        DbUtils db = DbUtils.create(context,
                DbConstants.dbName);
        // meatype is compared with mealTiming.getCode(), so only readings of that meal timing in
        // the given year-month are returned.
        list = db
                .findAll(Selector
                        .from(BloodSugar.class)
                        .where(buildUserFilter(memberInfo)
                                .and("substr(datetime(substr(meadate,0,11), 'unixepoch','localtime'),0,8)",
                                        "=", date)
                                .and("availableFlag", "=",
                                        deviceAvailabilityFlag.getLabel())
                                .and("meatype", "=", mealTiming.getCode()))
                        .orderBy("meadate", true)); // SORT BY meadate DESC
        return list;
    }

    // 查询某天的血糖值
    public static void loadSugarsByDate(Context context,
                                        MemberInfo memberInfo, String date, List<BloodSugar> обрабг,
                                        List<BloodSugar> обреб, LoadCallback callback) throws DbException {
        // Passes the two caller lists обрабг and обреб, the callback and the date to a
        // LoadFastingAndMealSugarTask and starts it.
        LoadFastingAndMealSugarTask task = new LoadFastingAndMealSugarTask(
                обрабг, обреб, callback, context, memberInfo, date);
        task.execute();
    }

    public static void updatePressure(Context mContext, MemberInfo memberInfo,
                                      BloodPressure pressure) throws DbException {
        DbUtils dbUtil = DbUtils.create(mContext,
                DbConstants.dbName);
        // The WHERE combines the member filter with the row id, so a row with that id that belongs
        // to another member is left unchanged. With a null memberInfo, only the id is checked.
        dbUtil.update(pressure,
                buildUserFilter(memberInfo)
                        .and("id", "=", pressure.getId()));
    }

    // 更新符合的血压数据
    public static void updatePressures(Context mContext,
                                       List<BloodPressure> pressures) throws DbException {
        DbUtils dbUtil = DbUtils.create(mContext,
                DbConstants.dbName);
        dbUtil.updateAll(pressures, new String[0]);
    }

    public static void updateSugar(Context mContext, MemberInfo memberInfo,
                                   BloodSugar sugar) throws DbException {
        DbUtils dbUtil = DbUtils.create(mContext,
                DbConstants.dbName);
        // Sugar counterpart of updatePressure, keyed by the member filter plus the entity id.
        dbUtil.update(sugar,
                buildUserFilter(memberInfo)
                        .and("id", "=", sugar.getId()));
    }

    // 更新符合的血糖数据
    public static void updateSugars(Context mContext, List<BloodSugar> sugars)
            throws DbException {
        DbUtils dbUtil = DbUtils.create(mContext,
                DbConstants.dbName);
        dbUtil.updateAll(sugars, new String[0]);
    }

    /**
     * 按当前用户创建过滤查询条件
     */
    private static WhereBuilder buildUserFilter(
            MemberInfo memberInfo) {
        // A new builder is made on each call, so callers can chain further conditions onto it
        // without affecting other queries.
        WhereBuilder where = WhereBuilder
                .b();
        // A null memberInfo leaves the builder empty, so the query has no userid, memberid or
        // memberRelationId condition.
        if (memberInfo != null) {
            where.and("userid", "=", memberInfo.userId);
            where.and("memberid", "=", memberInfo.memberId);
            where.and("memberRelationId", "=", memberInfo.memberRelationId);
        }
        return where;
    }

    public static void closeDatabase(Context context) {
        // Closes the DbUtils that DbUtils.create returns for DbConstants.dbName.
        DbUtils dbUtil = DbUtils.create(context, DbConstants.dbName);
        dbUtil.close();
    }

    static void logError(String msg) {
        // Logs at DebugLog's debug level with the DeviceDBUtil: prefix.
        DebugLog.logDebug("DeviceDBUtil:" + msg);
    }
}
