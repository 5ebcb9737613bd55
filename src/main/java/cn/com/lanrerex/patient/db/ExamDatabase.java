/*
 * Caches two sections of checkup reference data in SQLite. Each section has a top-level category
 * table, an item table and a per-category child table, and one more table holds updateTime rows.
 * Insert methods get a handle from getDatabase, write the whole batch in one transaction from
 * ContentValuesBuilder rows, and pass the handle to DbCloser.finishTransaction. Row-reading
 * queries encode their filter with SafeStringCodec, decode each string column they read back, and
 * close cursor and handle with DbCloser, so the next call reopens through getDatabase. Failures
 * are caught and logged: queries then return null or whatever they had built, and writes return
 * silently.
 */
package cn.com.lanrerex.patient.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.entity.BaikeItem;
import cn.com.lanrerex.patient.entity.CategoryItem;
import cn.com.lanrerex.patient.entity.CategoryList;
import cn.com.lanrerex.patient.entity.GetSickList;
import cn.com.lanrerex.patient.util.ContentValuesBuilder;
import cn.com.lanrerex.patient.util.DbCloser;
import cn.com.lanrerex.patient.util.SafeStringCodec;

import java.util.ArrayList;

/**
 * Wraps one BaikeDbHelper and the handle it last opened. The read and delete methods close that
 * handle in their finally blocks, so it is reopened on the next getDatabase call.
 */
public class ExamDatabase {
    
	private static Context appContext;
	private static ExamDatabase instance = null;
	/**
	 * Zero-length array used only as a monitor inside getDatabase, taken while the instance
	 * monitor is already held.
	 */
	private final static byte lock[] = new byte[0];
	
	/**
	 * Last handle returned by getDatabase. Callers may close it, in which case getDatabase
	 * replaces it, and close() sets it back to null.
	 */
	SQLiteDatabase database = null;
	/**
	 * Created once per instance in the constructor and used only by getDatabase to open the
	 * writable database.
	 */
	BaikeDbHelper dbHelper;
	private ExamDatabase(Context context) {
		dbHelper = new BaikeDbHelper(context);
	}
	
	/**
	 * appContext is never set, so each call makes a new instance with its own helper and handle.
	 * Every method closes its handle when done (DbCloser), and GetBaikeListService closes its own at
	 * the end of a sync on its worker thread; a shared handle would be closed under the others.
	 */
	public static ExamDatabase getInstance(Context context) {
		if (instance == null || appContext == null) {
			synchronized (ExamDatabase.class) {
				if (instance == null || appContext == null) {
					// The constructor only builds the helper; no database is opened until the
					// first getDatabase call.
					instance = new ExamDatabase(context);
				}
			}
		}
		return instance;
	}
	
	/**
	 * Returns the cached handle while it is still open, otherwise asks the helper for a new
	 * writable one. Each caller invokes it inside its own try block, so an exception from opening
	 * is handled there and the caller falls back to its null, empty or default result.
	 */
	public synchronized SQLiteDatabase getDatabase() {
		synchronized (lock) {
			// 各方法用完都关掉连接（DbCloser），下次用时重新打开
			if(database==null || !database.isOpen()){
				database = dbHelper.getWritableDatabase();
			}
			return database;
		}
	}
	/**
	 * 向t_tjxm_category表插入体检百科一级列表
	 * @param ItemList
	 */
	public void insertXmCategories(CategoryList ItemList) {
		// innerTransaction turns true only once beginTransaction has run, so the finally block
		// tells finishTransaction whether there is a transaction to end. A failure in getDatabase
		// leaves it false with db null.
		SQLiteDatabase db = null;
		boolean innerTransaction = false;
		try {
			db = getDatabase();
			if (db != null) {
				// setTransactionSuccessful is only reached after the loop finishes, so an
				// exception from any row leaves the transaction unmarked. SQLiteDatabase.insert
				// reports a rejected row by returning -1 rather than throwing, and that result is
				// ignored here, so such a row is skipped without stopping the batch.
				db.beginTransaction();
				innerTransaction = true;
				// A null ItemList or null data list throws here after the transaction has begun.
				// The catch logs it, and finishTransaction still receives innerTransaction as
				// true.
				for (CategoryItem item : ItemList.data) {
					// Rows come from ContentValuesBuilder.patientValues, while
					// insertYcjdCategories builds its rows with patientValuesAlt.
					db.insert("t_tjxm_category", null, ContentValuesBuilder.patientValues(item));
				}
				db.setTransactionSuccessful();
			}
		} catch (Exception e) {
			DebugLog.printErr("体检百科插入数据表出错: " + e.toString());
		}finally{
			DbCloser.finishTransaction(db, innerTransaction);
		}
	}
	
	/**
	 * 向t_tjbk_sick表插入体检百科疾病列表
	 * @param sicks
	 */
	public void insertBkSicks(GetSickList sicks){
		// Same batch pattern as insertXmCategories, writing each BaikeItem through
		// ContentValuesBuilder.recordValues. insertYcjdSicks follows it with recordValuesAlt for
		// its own table.
		SQLiteDatabase db = null;
		boolean innerTransaction = false;
		try {
			db = getDatabase();
			if (db != null) {
				db.beginTransaction();
				innerTransaction = true;
				for (BaikeItem item : sicks.data) {
					db.insert("t_tjbk_sick", null, ContentValuesBuilder.recordValues(item));
				}
				db.setTransactionSuccessful();
			}
		} catch (Exception e) {
			DebugLog.printErr("体检百科插入数据出错: " + e.toString());
		}finally{
			DbCloser.finishTransaction(db, innerTransaction);
		}
	}
	
	/**
	 * 向t_tjycjd_category表插入体检异常解读一级列表
	 * @param ItemList
	 */
	public void insertYcjdCategories(CategoryList ItemList) {
		// Same transaction and failure handling as insertXmCategories, targeting
		// t_tjycjd_category.
		SQLiteDatabase db = null;
		boolean innerTransaction = false;
		try {
			db = getDatabase();
			if (db != null) {
				db.beginTransaction();
				innerTransaction = true;
				for (CategoryItem item : ItemList.data) {
					db.insert("t_tjycjd_category", null, ContentValuesBuilder.patientValuesAlt(item));
				}
				db.setTransactionSuccessful();
			}
		} catch (Exception e) {
			DebugLog.printErr("体检异常解读插入数据表出错: " + e.toString());
		}finally{
			DbCloser.finishTransaction(db, innerTransaction);
		}
	}
	
	/**
	 * 向t_tjycjd_sick表插入体检异常解读疾病列表
	 * @param sicks
	 */
	public void insertYcjdSicks(GetSickList sicks){
		SQLiteDatabase db = null;
		boolean innerTransaction = false;
		try {
			db = getDatabase();
			if (db != null) {
				db.beginTransaction();
				innerTransaction = true;
				for (BaikeItem item : sicks.data) {
					db.insert("t_tjycjd_sick", null, ContentValuesBuilder.recordValuesAlt(item));
				}
				db.setTransactionSuccessful();
			}
		} catch (Exception e) {
			DebugLog.printErr("体检异常解读插入数据出错: " + e.toString());
		}finally{
			DbCloser.finishTransaction(db, innerTransaction);
		}
	}
	
	/**
	 * Reads t_tjxm_category, filtered by ID when queryWord has non-blank text and otherwise
	 * returning all rows. queryAll does not change which rows come back; it only decides whether
	 * they are sorted by Name descending, and both branches ask for distinct rows. Returns null
	 * when no handle or cursor was obtained or the query threw first, an empty list for no
	 * matches, and a partial list if reading a row throws midway.
	 */
	public ArrayList<CategoryTable> queryXmCategories(String queryWord,boolean queryAll){
		Cursor c = null;
		SQLiteDatabase db = null;
		ArrayList<CategoryTable> list = null;
		try {
			db = getDatabase();
			if (db != null) {
				String [] columns = new String[] {
						"_id",
						"ID",
						"Name",
						"Time",
						"updateTime",
						"ylzd_1",
						"ylzd_2",
						"ylzd_3"
				};
				String selection = null;
				String[] selectionArgs = null;
				// Blankness is tested on the trimmed word, but the untrimmed word is what gets
				// encoded. A word with surrounding spaces is matched with those spaces, and a word
				// of only spaces drops the filter entirely.
				if(queryWord!=null && !"".equals(queryWord.trim())){
					selection = "ID = ?";
					// Columns are decoded on read, so the filter value is encoded with
					// SafeStringCodec before being bound to the placeholder.
					selectionArgs = new String[]{SafeStringCodec.encode(queryWord)};
				}
				if(queryAll){
					c = db.query(true, "t_tjxm_category", columns, selection, selectionArgs, null, null, "Name desc", null);
				}else{
					c = db.query(true, "t_tjxm_category", columns, selection, selectionArgs, null, null, null, null);
				}
				if (c != null) {
					list = new ArrayList<CategoryTable>();
					while (c.moveToNext()) {
						CategoryTable item = new CategoryTable();
						// getColumnIndex returns -1 for a column the table lacks, and the getter
						// then throws. The catch ends the loop, leaving the rows read so far in
						// the returned list.
						item.rowId = c.getInt(c.getColumnIndex("_id"));
						item.categoryId = SafeStringCodec.decodeOrEmpty(c.getString(c.getColumnIndex("ID")));
						item.categoryName = SafeStringCodec.decodeOrEmpty(c.getString(c.getColumnIndex("Name")));
						item.categoryTime = SafeStringCodec.decodeOrEmpty(c.getString(c.getColumnIndex("Time")));
						item.updateTime = SafeStringCodec.decodeOrEmpty(c.getString(c.getColumnIndex("updateTime")));
						item.reserved1 = SafeStringCodec.decodeOrEmpty(c.getString(c.getColumnIndex("ylzd_1")));
						item.reserved2 = SafeStringCodec.decodeOrEmpty(c.getString(c.getColumnIndex("ylzd_2")));
						item.reserved3 = SafeStringCodec.decodeOrEmpty(c.getString(c.getColumnIndex("ylzd_3")));
						list.add(item);
					}
				}
			}
		} catch (Exception e) {
			DebugLog.printErr("sqlite执行查询数据出错: " + e.toString());
		} finally {
			//关闭游标和数据库
			DbCloser.closeCursor(c);
			DbCloser.closeDatabase(db);
		}
		return list;
	}
	
	/**
	 * 按C_ID查询列表
	 * @param cid
	 */
	public ArrayList<TjbkSick> querySicks(String cid){
		// Same shape as queryXmCategories over t_tjbk_sick, but it filters on C_ID and always
		// sorts by QP descending. For cid "12" it selects the distinct rows whose C_ID equals the
		// encoded "12"; a null or blank cid returns every row.
		Cursor c = null;
		SQLiteDatabase db = null;
		ArrayList<TjbkSick> list = null;
		try {
			db = getDatabase();
			if (db != null) {
				String [] columns = new String[] {
						"_id",
						"C_ID",
						"Name",
						"ID",
						"JP",
						"QP",
						"Time",
						"updateTime",
						"ylzd_1",
						"ylzd_2",
						"ylzd_3"
				};
				String selection = null;
				String[] selectionArgs = null;
				if(cid!=null && !"".equals(cid.trim())){
					selection = "C_ID = ?";
					selectionArgs = new String[]{SafeStringCodec.encodeOrEmpty(cid)};
				}
				c = db.query(true, "t_tjbk_sick", columns, selection, selectionArgs, null, null, "QP desc", null);
				if (c != null) {
					list = new ArrayList<TjbkSick>();
					while (c.moveToNext()) {
						TjbkSick item = new TjbkSick();
						item.rowId = c.getInt(c.getColumnIndex("_id"));
						item.categoryId = SafeStringCodec.decodeOrEmpty(c.getString(c.getColumnIndex("C_ID")));
						item.name = SafeStringCodec.decodeOrEmpty(c.getString(c.getColumnIndex("Name")));
						item.id = SafeStringCodec.decodeOrEmpty(c.getString(c.getColumnIndex("ID")));
						item.jpCode = SafeStringCodec.decodeOrEmpty(c.getString(c.getColumnIndex("JP")));
						item.qpCode = SafeStringCodec.decodeOrEmpty(c.getString(c.getColumnIndex("QP")));
						item.time = SafeStringCodec.decodeOrEmpty(c.getString(c.getColumnIndex("Time")));
						item.updateTime = SafeStringCodec.decodeOrEmpty(c.getString(c.getColumnIndex("updateTime")));
						item.extra1 = SafeStringCodec.decodeOrEmpty(c.getString(c.getColumnIndex("ylzd_1")));
						item.extra2 = SafeStringCodec.decodeOrEmpty(c.getString(c.getColumnIndex("ylzd_2")));
						item.extra3 = SafeStringCodec.decodeOrEmpty(c.getString(c.getColumnIndex("ylzd_3")));
						list.add(item);
					}
				}
			}
		} catch (Exception e) {
			DebugLog.printErr("sqlite执行查询数据出错: " + e.toString());
		} finally {
			//关闭游标和数据库
			DbCloser.closeCursor(c);
			DbCloser.closeDatabase(db);
		}
		return list;
	}
	
	/**
	 * Mirrors queryXmCategories for t_tjycjd_category, including the rule that queryAll only
	 * selects the Name-descending order. The word is bound through encodeOrEmpty.
	 */
	public ArrayList<TjycjdCategory> queryYcjdCategories(String queryWord,boolean queryAll){
		Cursor c = null;
		SQLiteDatabase db = null;
		ArrayList<TjycjdCategory> list = null;
		try {
			db = getDatabase();
			if (db != null) {
				String [] columns = new String[] {
						"_id",
						"ID",
						"Name",
						"Time",
						"updateTime",
						"ylzd_1",
						"ylzd_2",
						"ylzd_3"
				};
				String selection = null;
				String[] selectionArgs = null;
				if(queryWord!=null && !"".equals(queryWord.trim())){
					selection = "ID = ?";
					selectionArgs = new String[]{SafeStringCodec.encodeOrEmpty(queryWord)};
				}
				if(queryAll){
					c = db.query(true, "t_tjycjd_category", columns, selection, selectionArgs, null, null, "Name desc", null);
				}else{
					c = db.query(true, "t_tjycjd_category", columns, selection, selectionArgs, null, null, null, null);
				}
				if (c != null) {
					list = new ArrayList<TjycjdCategory>();
					while (c.moveToNext()) {
						TjycjdCategory item = new TjycjdCategory();
						item.rowId = c.getInt(c.getColumnIndex("_id"));
						item.id = SafeStringCodec.decodeOrEmpty(c.getString(c.getColumnIndex("ID")));
						item.name = SafeStringCodec.decodeOrEmpty(c.getString(c.getColumnIndex("Name")));
						item.time = SafeStringCodec.decodeOrEmpty(c.getString(c.getColumnIndex("Time")));
						item.updateTime = SafeStringCodec.decodeOrEmpty(c.getString(c.getColumnIndex("updateTime")));
						item.extra1 = SafeStringCodec.decodeOrEmpty(c.getString(c.getColumnIndex("ylzd_1")));
						item.extra2 = SafeStringCodec.decodeOrEmpty(c.getString(c.getColumnIndex("ylzd_2")));
						item.extra3 = SafeStringCodec.decodeOrEmpty(c.getString(c.getColumnIndex("ylzd_3")));
						list.add(item);
					}
				}
			}
		} catch (Exception e) {
			DebugLog.printErr("sqlite执行查询数据出错: " + e.toString());
		} finally {
			//关闭游标和数据库
			DbCloser.closeCursor(c);
			DbCloser.closeDatabase(db);
		}
		return list;
	}
	
	
	/**
	 * Mirrors querySicks for t_tjycjd_sick: an optional C_ID filter, distinct rows and
	 * QP-descending order regardless of input.
	 */
	public ArrayList<TjycjdSick> queryYcjdSicks(String cid){
		Cursor c = null;
		SQLiteDatabase db = null;
		ArrayList<TjycjdSick> list = null;
		try {
			db = getDatabase();
			if (db != null) {
				String [] columns = new String[] {
						"_id",
						"C_ID",
						"Name",
						"ID",
						"JP",
						"QP",
						"Time",
						"updateTime",
						"ylzd_1",
						"ylzd_2",
						"ylzd_3"
				};
				String selection = null;
				String[] selectionArgs = null;
				if(cid!=null && !"".equals(cid.trim())){
					selection = "C_ID = ?";
					selectionArgs = new String[]{SafeStringCodec.encodeOrEmpty(cid)};
				}
				c = db.query(true, "t_tjycjd_sick", columns, selection, selectionArgs, null, null, "QP desc", null);
				if (c != null) {
					list = new ArrayList<TjycjdSick>();
					while (c.moveToNext()) {
						TjycjdSick item = new TjycjdSick();
						item.rowId = c.getInt(c.getColumnIndex("_id"));
						item.categoryId = SafeStringCodec.decodeOrEmpty(c.getString(c.getColumnIndex("C_ID")));
						item.name = SafeStringCodec.decodeOrEmpty(c.getString(c.getColumnIndex("Name")));
						item.id = SafeStringCodec.decodeOrEmpty(c.getString(c.getColumnIndex("ID")));
						item.jpCode = SafeStringCodec.decodeOrEmpty(c.getString(c.getColumnIndex("JP")));
						item.qpCode = SafeStringCodec.decodeOrEmpty(c.getString(c.getColumnIndex("QP")));
						item.time = SafeStringCodec.decodeOrEmpty(c.getString(c.getColumnIndex("Time")));
						item.updateTime = SafeStringCodec.decodeOrEmpty(c.getString(c.getColumnIndex("updateTime")));
						item.extra1 = SafeStringCodec.decodeOrEmpty(c.getString(c.getColumnIndex("ylzd_1")));
						item.extra2 = SafeStringCodec.decodeOrEmpty(c.getString(c.getColumnIndex("ylzd_2")));
						item.extra3 = SafeStringCodec.decodeOrEmpty(c.getString(c.getColumnIndex("ylzd_3")));
						list.add(item);
					}
				}
			}
		} catch (Exception e) {
			DebugLog.printErr("sqlite执行查询数据出错: " + e.toString());
		} finally {
			//关闭游标和数据库
			DbCloser.closeCursor(c);
			DbCloser.closeDatabase(db);
		}
		return list;
	}
	
	/**
	 * 按C_ID清除体检项目二级列表
	 * @param cid
	 */
	public void deleteXmChildren(String cid){
		// TextUtils.isEmpty does not trim. A cid of spaces still deletes rows whose stored C_ID
		// matches its encoding, whereas the queries treat such a cid as no filter. A null or empty
		// cid deletes nothing rather than the whole table.
		if(!TextUtils.isEmpty(cid)){
			String selection = "C_ID=?";
			String[] values = new String[]{SafeStringCodec.encodeOrEmpty(cid)};
			// deleteRows opens and closes its own handle outside any transaction. A refresh that
			// calls this and then insertXmChildren is therefore two separate writes: if the insert
			// fails, the old rows are already gone.
			deleteRows("t_tjxm_category_child", selection, values);
		}
	}
	/**
	 * 按C_ID插入体检项目二级列表
	 * @param sicks
	 * @param cid
	 */
	public void insertXmChildren(GetSickList sicks,String cid){
		SQLiteDatabase db = null;
		boolean innerTransaction = false;
		try {
			// These early returns sit inside try, so finally still runs, with db null and
			// innerTransaction false.
			if(sicks==null){
				return ;
			}
			//如果结果集无数据或cid为空， 则直接返回
			if(sicks.data == null || sicks.data.size() == 0){
				return; 
			}
			if(TextUtils.isEmpty(cid)) {
				return;
			}
			db = getDatabase();
			if (db != null) {
				db.beginTransaction();
				innerTransaction = true;
				for (BaikeItem item : sicks.data) {
					// Each row is tagged with the given cid through
					// ContentValuesBuilder.recordValuesForCidAlt, while insertYcjdChildren uses
					// recordValuesForCid.
					db.insert("t_tjxm_category_child", null, ContentValuesBuilder.recordValuesForCidAlt(cid, item));
				}
				db.setTransactionSuccessful();
			}
		} catch (Exception e) {
			DebugLog.printErr("插入体检百科分类二级列表到数据库表出错: " + e.toString());
		}finally{
			DbCloser.finishTransaction(db,innerTransaction);
		}
	}
	/**
	 * 按C_ID清除异常解读二级列表
	 * @param cid
	 */
	public void deleteYcjdChildren(String cid){
		// Same guard and single unbatched delete as deleteXmChildren, against
		// t_tjycjd_category_child.
		if(!TextUtils.isEmpty(cid)){
			String selection = "C_ID=?";
			String[] values = new String[]{SafeStringCodec.encodeOrEmpty(cid)};
			deleteRows("t_tjycjd_category_child", selection, values);
		}
	}
	/**
	 * 按C_ID插入异常解读二级列表
	 * @param sicks
	 * @param cid
	 */
	public void insertYcjdChildren(GetSickList sicks,String cid){
		SQLiteDatabase db = null;
		boolean innerTransaction = false;
		try {
			if(sicks==null){
				return ;
			}
			//如果结果集无数据或cid为空， 则直接返回
			if(sicks.data == null || sicks.data.size() == 0){
				return; 
			}
			if(TextUtils.isEmpty(cid)) {
				return;
			}
			// Same checks and batch as insertXmChildren. Nothing is opened for a null list, empty
			// list or empty cid.
			db = getDatabase();
			if (db != null) {
				db.beginTransaction();
				innerTransaction = true;
				for (BaikeItem item : sicks.data) {
					db.insert("t_tjycjd_category_child", null, ContentValuesBuilder.recordValuesForCid(cid, item));
				}
				db.setTransactionSuccessful();
			}
		} catch (Exception e) {
			DebugLog.printErr("插入体检百科分类二级列表到数据库表出错: " + e.toString());
		}finally{
			DbCloser.finishTransaction(db,innerTransaction);
		}
	}
	
	/**
	 * 按C_ID查询体检项目二级列表
	 * @param cid
	 */
	public GetSickList queryXmChildren(String cid,boolean queryAll){
		// Passing null columns reads every column, but only ID, Name, JP, QP and Time are copied,
		// and Time goes into updateTime. queryAll only adds the QP-descending order. The result
		// wraps a fresh data list, which is empty when nothing matches; the result itself is null
		// when no handle or cursor was obtained or the query threw.
		Cursor c = null;
		SQLiteDatabase db = null;
		GetSickList sicklist = null;
		try {
			db = getDatabase();
			if (db != null) {
				String selection = null;
				String[] selectionArgs = null;
				if(cid!=null && !"".equals(cid.trim())){
					selection = "C_ID = ?";
					selectionArgs = new String[]{SafeStringCodec.encodeOrEmpty(cid)};
				}
				if(queryAll){
					c = db.query(true, "t_tjxm_category_child", null, selection, selectionArgs, null, null, "QP desc", null);
				}else{
					c = db.query(true, "t_tjxm_category_child", null, selection, selectionArgs, null, null, null, null);
				}
				if (c != null) {
					sicklist = new GetSickList();
					sicklist.data = new ArrayList<BaikeItem>();
					BaikeItem item;
					while (c.moveToNext()) {
						item = new BaikeItem();
						item.id = SafeStringCodec.decodeOrEmpty(c.getString(c.getColumnIndex("ID")));
						item.name = SafeStringCodec.decodeOrEmpty(c.getString(c.getColumnIndex("Name")));
						item.initials =SafeStringCodec.decodeOrEmpty(c.getString(c.getColumnIndex("JP")));
						item.fullPinyin = SafeStringCodec.decodeOrEmpty(c.getString(c.getColumnIndex("QP")));
						item.updateTime = SafeStringCodec.decodeOrEmpty(c.getString(c.getColumnIndex("Time")));
						sicklist.data.add(item);
					}
				}
			}
		} catch (Exception e) {
			DebugLog.printErr("sqlite执行查询数据出错: " + e.toString());
		} finally {
			//关闭游标和数据库
			DbCloser.closeCursor(c);
			DbCloser.closeDatabase(db);
		}
		return sicklist;
	}
	
	/**
	 * 按C_ID查询异常解读二级列表
	 * @param cid
	 */
	public GetSickList queryYcjdChildren(String cid,boolean queryAll){
		// Same reading and null rules as queryXmChildren, over t_tjycjd_category_child.
		Cursor c = null;
		SQLiteDatabase db = null;
		GetSickList sicklist = null;
		try {
			db = getDatabase();
			if (db != null) {
				String selection = null;
				String[] selectionArgs = null;
				if(cid!=null && !"".equals(cid.trim())){
					selection = "C_ID = ?";
					selectionArgs = new String[]{SafeStringCodec.encodeOrEmpty(cid)};
				}
				if(queryAll){
					c = db.query(true, "t_tjycjd_category_child", null, selection, selectionArgs, null, null, "QP desc", null);
				}else{
					c = db.query(true, "t_tjycjd_category_child", null, selection, selectionArgs, null, null, null, null);
				}
				if (c != null) {
					sicklist = new GetSickList();
					sicklist.data = new ArrayList<BaikeItem>();
					BaikeItem item;
					while (c.moveToNext()) {
						item = new BaikeItem();
						item.id = SafeStringCodec.decodeOrEmpty(c.getString(c.getColumnIndex("ID")));
						item.name = SafeStringCodec.decodeOrEmpty(c.getString(c.getColumnIndex("Name")));
						item.initials = SafeStringCodec.decodeOrEmpty(c.getString(c.getColumnIndex("JP")));
						item.fullPinyin = SafeStringCodec.decodeOrEmpty(c.getString(c.getColumnIndex("QP")));
						item.updateTime = SafeStringCodec.decodeOrEmpty(c.getString(c.getColumnIndex("Time")));
						sicklist.data.add(item);
					}
				}
			}
		} catch (Exception e) {
			DebugLog.printErr("sqlite执行查询数据出错: " + e.toString());
		} finally {
			//关闭游标和数据库
			DbCloser.closeCursor(c);
			DbCloser.closeDatabase(db);
		}
		return sicklist;
	}
	
	/**
	 * 获取最新更新的时间 (取t_baike_updateTime表最后一行的updateTime值)
	 */
	public String getLatestUpdateTime(){
		// Reads t_baike_updateTime with no filter or ORDER BY and overwrites updatetime on each
		// row, so the row the cursor yields last wins. For rows yielded with updateTime A then B,
		// B is returned. An empty table or any failure gives null.
		Cursor cursor = null;
		SQLiteDatabase database = null;
		try {
			String updatetime = null;
			database = getDatabase();
			if(database != null) {
				cursor = 
				database.query(false,"t_baike_updateTime",null, null, null, null, null, null,null);
				if(cursor != null){
						while (cursor.moveToNext()) {
							updatetime = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("updateTime")));
						}
				}
			}
			// Returning inside try still runs finally, so cursor and handle are closed before the
			// caller gets the value.
			return updatetime;
		} catch (Exception e) {
			DebugLog.printErr("sqlite执行查询数据出错: " + e.toString());
		}finally{
			DbCloser.closeCursor(cursor);
			DbCloser.closeDatabase(database);
		}
		return null;
	}
	
	/**
	 * Counts the rows of the named table with an unfiltered query. Any failure leaves count at 0,
	 * so an unreadable or missing table reports true. A table with three rows gives count 3 and
	 * returns false.
	 */
	public boolean isTableEmpty(String table){
		int count = 0;
		Cursor cursor = null;
		SQLiteDatabase database = null;
		boolean isEmpty = false;
		try {
			database =getDatabase();
			if (database != null) {
				cursor = database.query(table, null, null, null, null, null, null);
				if(cursor!=null){
					count = cursor.getCount();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			DebugLog.printErr("检查表" + table + "是否为NULL出错: "+e.toString()); 
		}finally{
			DbCloser.closeCursor(cursor);
			DbCloser.closeDatabase(database);
		}
		if(count == 0){
			isEmpty = true;
		}
		return isEmpty;
	}
	
	/**
	 * 按条件清除某个表的数据
	 * @param table
	 * @param selection
	 * @param selectionArgs
	 */
	private void deleteRows(String table,String selection,String[] selectionArgs){
		// Shared by the two child-delete methods. The affected-row count from delete is dropped
		// and exceptions only go to printStackTrace, so callers cannot tell whether anything was
		// removed.
		SQLiteDatabase database = null;
		try {
			database = getDatabase();
			if(database != null){
				database.delete(table, selection, selectionArgs);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			DbCloser.closeDatabase(database);
		} 
	}
	
	/**
	 * 关闭数据库
	 */
	public void close(){
		// Closes only the cached handle and clears the field, so the next getDatabase call opens a
		// fresh one through the helper.
		try {
			if (database != null) {
				database.close();
				database = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
