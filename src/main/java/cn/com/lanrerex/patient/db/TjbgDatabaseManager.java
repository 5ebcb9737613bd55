/*
 * Keeps a local SQLite store of family members, examination-institution names, report headers,
 * report item rows and report photo rows, and maps each entity's fields to table columns and back.
 * Text columns are written through SafeStringCodec.encodeOrEmpty and read back through
 * decodeOrEmpty, and lookup keys are encoded the same way before they are compared, so matches are
 * made against the stored form. Each query or write method fetches the handle from getDatabase,
 * does its work, and passes the handle and any cursor to DbCloser in its finally block. Writes
 * that touch several rows run inside one transaction. Saves replace rather than append: they first
 * delete rows sharing the key (batch number, batch plus file MD5, member plus person code, or
 * institution name) and then insert. Most failures are caught and logged, and come back as false,
 * -1, null or an empty list rather than as an exception.
 */
package cn.com.lanrerex.patient.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.entity.CheckItem;
import cn.com.lanrerex.patient.entity.ReportData;
import cn.com.lanrerex.patient.entity.ReportItem;
import cn.com.lanrerex.patient.entity.TJ_TJBG_LR_PZ;
import cn.com.lanrerex.patient.util.DbCloser;
import cn.com.lanrerex.patient.util.SafeStringCodec;

import java.util.ArrayList;
import java.util.List;

/**
 * A manager owns one helper and at most one open handle at a time; callers need no setup call
 * after getInstance, because every query and save method fetches the handle itself.
 */
public class TjbgDatabaseManager
{
    /**
     * A zero-length array used purely as a monitor; because it is static it also orders handle
     * opening between separate manager objects, which the instance-level synchronized on
     * getDatabase cannot do.
     */
    private static final byte[] lock = new byte[0];
    private static Context appContext;
    private static TjbgDatabaseManager instance = null;
    /**
     * The cached writable handle, shared by all methods of this manager; close() sets it to null
     * and getDatabase reopens it when it is null or closed.
     */
    private SQLiteDatabase database = null;

    /**
     * Created once in the constructor and the only source of handles for this manager.
     */
    private TjbgDatabaseHelper dbHelper;

    /**
     * db helper
     */
    private TjbgDatabaseManager(Context context)
    {
        // The context is used only to build the helper; the manager keeps no other reference to
        // it.
        dbHelper = new TjbgDatabaseHelper(context);
    }

    /**
     * 单例模式避免重复打开数据库
     */
    public static TjbgDatabaseManager getInstance(Context context)
    {
    	// A new manager, with its own helper and cached database handle, is created whenever
    	// either static field is null; appContext is never set, so that is every call. Each
    	// method closes its handle when done, and DownAndUpLoadService closes the manager it gets
    	// after each photo, while ReportTakePhotosActivity's executor works with one of its own.
    	if ((instance == null) || (appContext == null))
    	{
	        // Creation is serialized on the ExamDatabase class object, which is a different
	        // monitor from the two that getDatabase holds, so creating a manager and opening a
	        // handle do not wait on each other.
	        synchronized (ExamDatabase.class)
	        {
	    		if ((instance == null) || (appContext == null))
	    		{
					instance = new TjbgDatabaseManager(context);
	    		}
	    	}
    	}
        return instance;
    }

    /**
     * @see 获取db
     */
    public synchronized SQLiteDatabase getDatabase()
    {
        // Both this instance and the static lock are held while the handle is checked and opened.
        // Two threads sharing one manager therefore cannot open it twice, and managers from
        // separate getInstance calls open their handles one at a time.
        synchronized(lock)
        {
	        // The writable handle is cached, and opened again once a caller has closed it (each
	        // operation closes it through DbCloser). If opening throws, the error is logged and null
	        // is returned, so every caller checks for null before use.
	        if (this.database == null || !this.database.isOpen())
	        {
	            try
	            {
	                this.database = this.dbHelper.getWritableDatabase();
	            }
	            catch(Exception e)
	            {
	                // The exception is logged and not rethrown; callers learn of the failure only
	                // from the handle that is returned.
	                DebugLog.logError("SqliteTJBG_DbMgr getWritableDatabase() exception: "+e.toString());
	            }
	        }
	        return this.database;
        }
    }

    /**
     * 删除成员记录
     * @param db
     * @param memberCode 会员编号
     * @param personCode 成员编号
     * @throws Exception 
     */
    private void deleteMemberByCode(SQLiteDatabase db, String memberCode, String personCode) throws Exception
    {
    	// Does nothing when either key is empty or db is null; it runs inside the caller's
    	// transaction and leaves db open for the caller.
    	if (!TextUtils.isEmpty(memberCode) && !TextUtils.isEmpty(personCode) && (db != null))
    	{
        	// 删除记录
    		String condition = "HYBH = ? and CYBH = ? ";
        	// The keys are encoded exactly as toMemberValues encodes HYBH and CYBH, so the WHERE
        	// clause compares stored form with stored form.
        	String[] args = new String[] { SafeStringCodec.encodeOrEmpty(memberCode), SafeStringCodec.encodeOrEmpty(personCode) };
        	db.delete("t_TJBG_HY_JTCY", condition, args);
    	}
    }
    
    /**
     * 删除成员记录
     * @param member 成员实体
     */
    public void deleteMember(FamilyMember member)
    {
    	// Nothing is opened when the member or either key is missing. Otherwise the delete runs
    	// without a transaction, and the number of rows removed is not reported.
    	if (member != null && !TextUtils.isEmpty(member.memberCode) && !TextUtils.isEmpty(member.personCode))
    	{
	    	SQLiteDatabase db = null;
	    	try
	    	{
				db = this.getDatabase();
				if (db != null)
				{
					// 删除记录
					String condition = "HYBH = ? and CYBH = ? ";
					String[] args = new String[] { SafeStringCodec.encodeOrEmpty(member.memberCode), SafeStringCodec.encodeOrEmpty(member.personCode) };
					db.delete("t_TJBG_HY_JTCY", condition, args);
				}
	    	}
	    	catch(Exception e)
	    	{
	    		e.printStackTrace();
	    	}
	    	finally
	    	{
	    		// The handle goes to DbCloser.closeDatabase even when getDatabase returned null.
	    		DbCloser.closeDatabase(db);
	    	}
    	}
    }
    
    /**
     * 删除成员记录
     * @param db
     * @param memberCode 会员编号
     * @param relationCode 关系代码
     * @throws Exception 
     */
    private void deleteMemberByRelation(SQLiteDatabase db, String memberCode, String relationCode) throws Exception
    {
    	// Used by the save methods when the relation code is "0": it removes every row that has
    	// this member code and that relation, whatever its person code.
    	if (!TextUtils.isEmpty(memberCode) && !TextUtils.isEmpty(relationCode) && (db != null))
    	{
        	// 删除记录
    		String condition = "HYBH = ? and GXBH = ? ";
        	String[] args = new String[] { SafeStringCodec.encodeOrEmpty(memberCode), SafeStringCodec.encodeOrEmpty(relationCode) };
        	db.delete("t_TJBG_HY_JTCY", condition, args);
    	}
    }
    
    /**
     * 保存成员记录
     * @param member 成员实体
     */
    public boolean saveMember(FamilyMember member)
    {
        // result reports whether the insert was reached. successful records that a transaction was
        // begun, and it is handed to DbCloser.endTransaction in finally.
        boolean result = false;
        boolean successful = false;
        SQLiteDatabase db = null;
        try
        {
    		if (member != null)
    		{
    			db = this.getDatabase();
    			if (db != null)
    			{
    				db.beginTransaction();
    				// The flag is raised right after beginTransaction and before any write, so a
    				// later exception leaves it true. Under Android's transaction rules the writes
    				// are kept only if setTransactionSuccessful was reached, and the exception
    				// skips that call.
    				successful = true;
    				ContentValues values = this.toMemberValues(member);
    				// toMemberValues returns null only for a null member, which the check above
    				// already excludes, so this branch is always taken here.
    				if (values != null)
    				{
    					// 关系代码为0时删除相同关系代码的记录，否则删除同一成员编号的记录
    					if ("0".equals(member.relationCode))
    					{
    						// Example: with stored rows A/0/P1 and A/1/P2, saving A/0/P3 removes
    						// A/0/P1 and inserts A/0/P3, and A/1/P2 is left untouched.
    						this.deleteMemberByRelation(db, member.memberCode, member.relationCode);
    					}
    					else
    					{
    						// For any other relation code, the row with the same member and person
    						// code is replaced. Saving A/1/P2 a second time therefore rewrites
    						// that member's row instead of adding another one.
    						this.deleteMemberByCode(db, member.memberCode, member.personCode);
    					}
    					db.insert("t_TJBG_HY_JTCY", null, values);
    					// result turns true once insert has been called; the row id that insert
    					// returns is not examined.
    					result = true;
    				}
    				db.setTransactionSuccessful();
    			}
    		}
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        	DebugLog.printLong("-插入成员表数据出错: "+e.toString());
        }
        finally
        {
        	DbCloser.endTransaction(db, successful);
        }
        return result;
    }
    
    /**
     * 保存成员记录
     * @param members 成员实体集合
     */
    public boolean saveMembers(List<FamilyMember> members)
    {
    	boolean result = false;
    	boolean successful = false;
    	SQLiteDatabase db = null;
    	try
    	{
    		// A null or empty list opens nothing and returns false.
    		if (members != null)
    		{
        		if (members.size() > 0)
        		{
        			db = this.getDatabase();
        			if (db != null)
        			{
        				db.beginTransaction();
        				successful = true;
        				// Each element follows the same delete-then-insert rule as saveMember, all
        				// inside one transaction, so the whole list is kept or dropped together.
        				for (FamilyMember member : members)
        				{
        					// Null elements are skipped and do not stop the batch.
        					if (member != null)
        					{
        						ContentValues values = this.toMemberValues(member);
        						if (values != null)
        						{
                					if ("0".equals(member.relationCode))
                					{
            							this.deleteMemberByRelation(db, member.memberCode, member.relationCode);
                					}
                					else
                					{
                						// The deletes see the earlier inserts of the same
                						// transaction. If two elements share member code A and
                						// person code P, the second replaces the first and only
                						// one row remains.
                						this.deleteMemberByCode(db, member.memberCode, member.personCode);
                					}
        							db.insert("t_TJBG_HY_JTCY", null, values);
        						}
        					}
        				}
    					db.setTransactionSuccessful();
    					successful = true;
    					// result becomes true only when the loop finished without an exception.
    					result = true;
        			}
        		}
    		}
    	}
    	catch(Exception e)
    	{
	    	e.printStackTrace();
	    	DebugLog.printLong("插入成员表数据出错: "+e.toString());
    	}
    	finally
    	{
    		DbCloser.endTransaction(db, successful);
    	}
    	return result;
    }
    
    /**
     * 查询会员所有成员
     * @param memberCode 会员编号
     */
    public List<FamilyMember> findMembers(String memberCode)
    {
    	// The list is created up front, so a missing handle or a failed query yields an empty list
    	// rather than null.
    	List<FamilyMember> result = new ArrayList<FamilyMember>();
    	Cursor cursor = null;
    	SQLiteDatabase db = null;
    	try
    	{
	    	db = this.getDatabase();
	    	if (db != null)
	    	{
		    	String selection = null;
		    	String[] args = null;
		    	// An empty or null member code leaves selection and args null, and the query then
		    	// returns every member row in the table.
		    	if (!TextUtils.isEmpty(memberCode))
		    	{
		    		selection = "HYBH = ? ";
		    		args = new String[] { SafeStringCodec.encodeOrEmpty(memberCode) };
		    	}
		    	cursor = db.query("t_TJBG_HY_JTCY", null, selection, args, null, null, null);
		    	if (cursor != null)
		    	{
			    	while (cursor.moveToNext())
			    	{
			    		FamilyMember member = new FamilyMember();
			    		// _ID is read as an int. The other eleven columns are decoded back from
			    		// their stored form, mirroring toMemberValues field for field.
			    		member.rowId = cursor.getInt(cursor.getColumnIndex("_ID"));
			    		member.memberCode = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("HYBH")));
			    		member.personCode = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("CYBH")));
			    		member.personName = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("CYMC")));
			    		member.personSerial = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("CYXH")));
			    		member.relation = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("GX")));
			    		member.relationCode = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("GXBH")));
			    		member.birthDate = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("CSNY")));
			    		member.gender = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("XB")));
			    		member.customField1 = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("YLZD_1")));
			    		member.customField2 = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("YLZD_2")));
			    		member.customField3 = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("YLZD_3")));
			    		// Called only after every field has been set, so it works on the decoded
			    		// values.
			    		member.fillAliases();
			    		result.add(member);
			    	}
		    	}
	    	}
    	}
    	catch(Exception e)
    	{
	    	e.printStackTrace();
	    	// The log line includes the member code exactly as the caller passed it, before
	    	// encoding.
	    	DebugLog.printLong("查询成员数据出错(HYBH="+memberCode+"): "+e.toString());
    	}
    	finally
    	{
    		DbCloser.closeCursor(cursor);
    		DbCloser.closeDatabase(db);
    	}
    	return result;
    }
    
    /**
     * 查询会员和指定关系的所有成员
     * @param memberCode 会员编号
     * @param relationCode 关系代码
     */
    public List<FamilyMember> findMembersByRelation(String memberCode, String relationCode)
    {
    	// Unlike findMembers, the result stays null when either argument is empty or no handle is
    	// available. It becomes an empty list only once a handle is obtained, so callers must
    	// check for null.
    	List<FamilyMember> result = null;
    	if (!TextUtils.isEmpty(memberCode) && !TextUtils.isEmpty(relationCode))
    	{
    		Cursor cursor = null;
    		SQLiteDatabase db = null;
    		try
    		{
				db = this.getDatabase();
				if (db != null)
				{
					result = new ArrayList<FamilyMember>();
					// This is the same condition that deleteMemberByRelation uses, so the query
					// returns exactly the rows that a save with this relation code "0" would
					// replace.
					String condition = "HYBH = ? and GXBH = ? ";
					String[] args = new String[] { SafeStringCodec.encodeOrEmpty(memberCode), SafeStringCodec.encodeOrEmpty(relationCode) };
					cursor = db.query("t_TJBG_HY_JTCY", null, condition, args, null, null, null);
					if (cursor != null)
					{
						while (cursor.moveToNext())
						{
							FamilyMember member = new FamilyMember();
							member.rowId = cursor.getInt(cursor.getColumnIndex("_ID"));
							member.memberCode = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("HYBH")));
							member.personCode = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("CYBH")));
							member.personName = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("CYMC")));
							member.personSerial = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("CYXH")));
							member.relation = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("GX")));
							member.relationCode = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("GXBH")));
							member.birthDate = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("CSNY")));
							member.gender = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("XB")));
							member.customField1 = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("YLZD_1")));
							member.customField2 = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("YLZD_2")));
							member.customField3 = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("YLZD_3")));
							member.fillAliases();
							result.add(member);
						}
					}
				}
    		}
        	catch(Exception e)
        	{
        		e.printStackTrace();
    	    	DebugLog.printLong("查询成员数据出错(HYBH="+memberCode+"): "+e.toString());
        	}
        	finally
        	{
        		DbCloser.closeCursor(cursor);
        		DbCloser.closeDatabase(db);
        	}
    	}
        return result;
    }
    
    /**
     * 把成员实体转换为ContentValues
     * @param member 成员实体
     * @return ContentValues
     */
    public ContentValues toMemberValues(FamilyMember member)
    {
    	// Returns null only for a null member. The keys are encoded without any emptiness check,
    	// and rowId is not included in the values.
    	if (member == null)
    	{
    		return null;
    	}
    	
    	ContentValues values = new ContentValues();
    	values.put("HYBH"      , SafeStringCodec.encodeOrEmpty(member.memberCode));
    	values.put("CYBH"      , SafeStringCodec.encodeOrEmpty(member.personCode));
    	values.put("CYMC"      , SafeStringCodec.encodeOrEmpty(member.personName));
    	values.put("CYXH"      , SafeStringCodec.encodeOrEmpty(member.personSerial));
    	values.put("GX"        , SafeStringCodec.encodeOrEmpty(member.relation));
    	values.put("GXBH"      , SafeStringCodec.encodeOrEmpty(member.relationCode));
    	values.put("CSNY"      , SafeStringCodec.encodeOrEmpty(member.birthDate));
    	values.put("XB"        , SafeStringCodec.encodeOrEmpty(member.gender));
    	values.put("YLZD_1"    , SafeStringCodec.encodeOrEmpty(member.customField1));
    	values.put("YLZD_2"    , SafeStringCodec.encodeOrEmpty(member.customField2));
    	values.put("YLZD_3"    , SafeStringCodec.encodeOrEmpty(member.customField3));
    	return values;
    }
    
    /**
     * 插入检查机构表
     * @param instName 机构名称
     * @return 操作结果
     */
    public boolean saveInstitution(String instName)
    {
    	boolean result = false;
    	// An empty name opens nothing and returns false.
    	if (!TextUtils.isEmpty(instName))
    	{
    		boolean successful = false;
            SQLiteDatabase db = null;
            try
            {
    			db = this.getDatabase();
    			if (db != null)
    			{
    				db.beginTransaction();
    				successful = true;
    				// Deleting the same name first means repeated saves do not pile up rows:
    				// saving "X" twice leaves a single "X" row.
    				this.deleteInstitution(db, instName);
    				ContentValues values = new ContentValues();
    				values.put("JCJG_NAME", SafeStringCodec.encodeOrEmpty(instName));
    				db.insert("t_TJBG_JCJG", null, values);
    				db.setTransactionSuccessful();
    				result = true;
    			}
            }
            catch(Exception e)
            {
            	e.printStackTrace();
            	DebugLog.printLong("插入检查机构表出错("+instName+"): "+e.toString());
            }
            finally
            {
            	DbCloser.endTransaction(db, successful);
            }
    	}
    	return result;
    }
    
    /**
     * 删除检查机构记录
     * @param db db实例
     * @param instName 机构名称
     * @throws Exception
     */
    private void deleteInstitution(SQLiteDatabase db, String instName) throws Exception
    {
    	// Only db is checked. The name is compared in encoded form, which is how saveInstitution
    	// stores it.
    	if (db != null)
    	{
    		String condition = "JCJG_NAME = ? ";
    		String[] args = new String[] { SafeStringCodec.encodeOrEmpty(instName) };
    		db.delete("t_TJBG_JCJG", condition, args);
    	}
    }
    
    /**
     * 获取所有检查机构名称
     * @return 检查机构名称集合
     */
    public List<String> getInstitutionNames()
    {
    	List<String> result = new ArrayList<String>();
    	SQLiteDatabase db = null;
		Cursor cursor = null;
		try
		{
			db = this.getDatabase();
			if (db != null)
			{
				// Grouping by JCJG_NAME collapses duplicate names into one row each. No orderBy is
				// given, so the names come back in whatever order SQLite produces.
				cursor = db.query("t_TJBG_JCJG", null, null, null, "JCJG_NAME", null, null);
				if (cursor != null)
				{
					while (cursor.moveToNext())
					{
						String instName = cursor.getString(cursor.getColumnIndex("JCJG_NAME"));
						// The emptiness test is made on the stored, still-encoded value, before it
						// is decoded.
						if (!TextUtils.isEmpty(instName))
						{
							result.add(SafeStringCodec.decodeOrEmpty(instName));
						}
					}
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			DbCloser.closeCursor(cursor);
			DbCloser.closeDatabase(db);
		}
    	return result;
    }
    
    /**
     * 保存病历录入或者图片上传的体检病历报告信息对象到本地数据库表
     * @param reportData 业务对象
     * @return 操作结果
     */
    public boolean saveReport(ReportData reportData)
    {
        boolean result = false, successful = false;
		// A report without a batch number is ignored, because the batch number is the key the save
		// replaces on.
		if (reportData != null && !TextUtils.isEmpty(reportData.checkBatchNo))
		{
	        SQLiteDatabase db = null;
	        try
	        {
                db = this.getDatabase();
                if (db != null)
                {
    				db.beginTransaction();
    				successful = true;
    				// Any header with the same batch number is removed first, so each batch number
    				// keeps one header row.
    				this.clearReportBatch(db, reportData.checkBatchNo);
                    ContentValues values = this.toReportValues(reportData);
                    // toReportValues returns null only for null data or an empty batch number, and
                    // both are excluded above, so the insert runs.
                    if (values != null)
                    {
                    	db.insert("t_TJBG_TJ_TJBG_LR", null, values);
                    }
                    db.setTransactionSuccessful();
                    result = true;
                }
	        }
	        catch(Exception e)
	        {
	        	e.printStackTrace();
	        	DebugLog.printLong("插入表格录入报告或图片上传报告封面数据出错: "+e.toString());
	        }
	        finally
	        {
	        	DbCloser.endTransaction(db, successful);
	        }
		}
        return result;
    }
    
    /**
     * 保存病历录入或者图片上传的体检病历报告信息对象集合到本地数据库表
     * @param reports 业务对象集合
     * @return 操作结果
     */
    public boolean saveReports(List<ReportData> reports)
    {
    	boolean result = false, successful = false;
    	SQLiteDatabase db = null;
    	try
    	{
        	db = this.getDatabase();
        	if (db != null)
        	{
    			// The transaction is begun before the list is examined.
    			db.beginTransaction();
    			successful = true;
    			// A null or empty list still commits an empty transaction and returns true,
    			// whereas saveMembers returns false in that case.
    			if (reports != null && reports.size() != 0)
    			{
	    			for (ReportData reportData : reports)
	    			{
		    			// Elements are handled in order, so if two share batch B, the second
		    			// deletes the first's new row and only the second remains. An element with
		    			// an empty batch number deletes nothing and gets null values, so it is
		    			// skipped. A null element throws at this line, which ends the whole batch
		    			// without setTransactionSuccessful.
		    			this.clearReportBatch(db, reportData.checkBatchNo);
	                    ContentValues values = this.toReportValues(reportData);
	                    if (values != null)
	                    {
	                    	db.insert("t_TJBG_TJ_TJBG_LR", null, values);
	                    }
	    			}
    			}
    			db.setTransactionSuccessful();
    			result = true;
        	}
    	}
    	catch(Exception e)
    	{
	    	e.printStackTrace();
	    	DebugLog.printLong("插入表格录入报告或图片上传报告封面数据出错: "+e.toString());
    	}
    	finally
    	{
    		DbCloser.endTransaction(db, successful);
    	}
    	return result;
    }
    
    /**
     * 删除报告记录
     * @param memberCode 会员编号
     * @param personCode 成员编号
     * @return 操作结果
     */
    public boolean deleteReport(String memberCode, String personCode)
    {
    	boolean result = false;
    	// Both codes must be non-empty; otherwise nothing is opened and false is returned.
    	if (!TextUtils.isEmpty(memberCode) && !TextUtils.isEmpty(personCode))
    	{
        	SQLiteDatabase db = null;
        	try
        	{
				db = this.getDatabase();
				if (db != null)
				{
	    	    	String condition = "HYBH = ? and CYBH = ? ";
	            	String[] args = new String[] { SafeStringCodec.encodeOrEmpty(memberCode), SafeStringCodec.encodeOrEmpty(personCode) };
	            	// Every header for the member and person is removed, whatever its batch or
	            	// type. The item and photo tables are not touched.
	            	db.delete("t_TJBG_TJ_TJBG_LR", condition, args);
	            	// result is true even when no row matched; it reports only that the delete
	            	// ran.
	            	result = true;
				}
        	}
        	catch(Exception e)
        	{
        		e.printStackTrace();
        		DebugLog.printLong("删除表格录入、图片报告封面数据出错: "+e.toString());
        	}
        	finally
        	{
        		DbCloser.closeDatabase(db);
        	}
    	}
    	return result;
    }
    
    /**
     * 删除指定体检批号的报告记录
     * @param db 本地数据库实例
     * @param checkBatchNo 体检批号
     */
    private void clearReportBatch(SQLiteDatabase db, String checkBatchNo) throws Exception
    {
    	// Runs inside the caller's transaction and leaves db open; an empty batch number deletes
    	// nothing.
    	if (!TextUtils.isEmpty(checkBatchNo) && (db != null))
    	{
        	// 删除记录
    		String condition = "TJPH = ? ";
        	String[] args = new String[] { SafeStringCodec.encodeOrEmpty(checkBatchNo) };
        	db.delete("t_TJBG_TJ_TJBG_LR", condition, args);
    	}
    }
    
    /**
     * 删除指定体检批号对应的报告记录
     * @param checkBatchNo 体检批号
     * @return 操作结果
     */
    public boolean deleteReportBatch(String checkBatchNo)
    {
    	boolean result = false;
    	if (!TextUtils.isEmpty(checkBatchNo))
    	{
        	SQLiteDatabase db = null;
        	try
        	{
				db = this.getDatabase();
				if (db != null)
				{
	    	    	String condition = "TJPH = ? ";
	            	String[] args = new String[] { SafeStringCodec.encodeOrEmpty(checkBatchNo) };
	            	// Only the header table is cleared. Item rows and photo rows under the same
	            	// TJPH stay until saveReportItems, saveAttachments or deleteAttachments remove
	            	// them.
	            	db.delete("t_TJBG_TJ_TJBG_LR", condition, args);
	            	result = true;
				}
        	}
        	catch(Exception e)
        	{
        		e.printStackTrace();
        		DebugLog.printLong("删除指定体检批号对应的报告封面数据出错: "+e.toString());
        	}
        	finally
        	{
        		DbCloser.closeDatabase(db);
        	}
    	}
    	return result;
    }
    
    /**
     * 把体检病历报告信息对象转换为ContentValues
     * @param reportData 业务对象
     * @return ContentValues
     */
    public ContentValues toReportValues(ReportData reportData)
    {
    	// Returns null for null data or an empty batch number; saveReports relies on this to skip
    	// such entries.
    	if (reportData == null || TextUtils.isEmpty(reportData.checkBatchNo))
    	{
    		return null;
    	}
    	
    	ContentValues values = new ContentValues();
    	values.put("TJPH"     , SafeStringCodec.encodeOrEmpty(reportData.checkBatchNo));
    	values.put("HYBH"     , SafeStringCodec.encodeOrEmpty(reportData.memberCode));
    	values.put("TJRQ"     , SafeStringCodec.encodeOrEmpty(reportData.checkDate));
    	values.put("TJYY"     , SafeStringCodec.encodeOrEmpty(reportData.institution));
    	// age is stored as a plain number without encoding, and findReportsByType reads it back
    	// with getInt.
    	values.put("TJNL"     , reportData.age);
    	values.put("CYBH"     , SafeStringCodec.encodeOrEmpty(reportData.personCode));
    	values.put("LB"       , SafeStringCodec.encodeOrEmpty(reportData.category));
    	values.put("SM"       , SafeStringCodec.encodeOrEmpty(reportData.description));
    	values.put("BGLX"     , SafeStringCodec.encodeOrEmpty(reportData.reportType));
    	values.put("SCSJ"     , SafeStringCodec.encodeOrEmpty(reportData.createTime));
    	values.put("GXSJ"     , SafeStringCodec.encodeOrEmpty(reportData.updateTime));
    	values.put("YLZD_1"   , SafeStringCodec.encodeOrEmpty(reportData.customField1));
    	values.put("YLZD_2"   , SafeStringCodec.encodeOrEmpty(reportData.customField2));
    	values.put("YLZD_3"   , SafeStringCodec.encodeOrEmpty(reportData.customField3));
    	return values;
    }

    /**
     * 查询用户保存的体检病历报告信息（来自“检查报告单录入”或者 “体检报告图片上传”）
     * @param memberCode 会员编号
     * @param personCode 用户/成员 唯一编码
     * @return 列表
     */
    public List<ReportData> findReports(String memberCode, String personCode)
    {
    	// A null type removes the BGLX filter, so headers of every type are returned.
    	return this.findReportsByType(memberCode, personCode, null);
    }
    
    /**
     * 根据报告类型查询用户保存的体检病历报告信息
     * @param memberCode 会员编号
     * @param personCode 成员编号
     * @param reportType 报告类型
     * @return 列表
     */
    public List<ReportData> findReportsByType(String memberCode, String personCode, String reportType)
    {
    	List<ReportData> result = null;
    	if (!TextUtils.isEmpty(memberCode) && !TextUtils.isEmpty(personCode))
    	{
        	SQLiteDatabase db = null;
        	Cursor cursor = null;
        	try
        	{
        		db = this.getDatabase();
        		if (db != null)
        		{
        			String condition = "HYBH = ? and CYBH = ? ";
        			String[] args = null;
        			// Only null skips the type filter. Any non-null value, including an empty one,
        			// adds the BGLX condition and a third argument, which keeps the placeholders
        			// and args in step.
        			if (reportType != null)
        			{
        				condition += "and BGLX = ? ";
        				args = new String[] { SafeStringCodec.encodeOrEmpty(memberCode), SafeStringCodec.encodeOrEmpty(personCode), SafeStringCodec.encodeOrEmpty(reportType) };
        			}
        			else
        			{
        				args = new String[] { SafeStringCodec.encodeOrEmpty(memberCode), SafeStringCodec.encodeOrEmpty(personCode) };
        			}
            		cursor = db.query("t_TJBG_TJ_TJBG_LR", null, condition, args, null, null, null);
            		if (cursor != null)
            		{
            			// The list exists only once a cursor was obtained. A null result therefore
            			// means bad arguments, no handle, no cursor, or an exception thrown before
            			// this point.
            			result = new ArrayList<ReportData>();
            	    	while (cursor.moveToNext())
            	    	{
            	    		ReportData report = new ReportData();
            	    		report.checkBatchNo = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("TJPH")));
            	    		report.memberCode = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("HYBH")));
            	    		report.checkDate = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("TJRQ")));
            	    		report.institution = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("TJYY")));
            	    		// TJNL is read with getInt to match the numeric value that
            	    		// toReportValues stores.
            	    		report.age = cursor.getInt(cursor.getColumnIndex("TJNL"));
            	    		report.personCode = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("CYBH")));
            	    		report.category = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("LB")));
            	    		report.description = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("SM")));
            	    		report.reportType = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("BGLX")));
            	    		report.createTime = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("SCSJ")));
            	    		report.updateTime = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("GXSJ")));
            	    		report.customField1 = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("YLZD_1")));
            	    		report.customField2 = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("YLZD_2")));
            	    		report.customField3 = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("YLZD_3")));
            	    		// The timeline and the report screens read the batch, hospital and type under these names.
            	    		report.reportId = report.checkBatchNo;
            	    		report.hospitalName = report.institution;
            	    		report.dzdaTypeCode = report.reportType;
            	    		report.bglx = report.reportType;
            	    		result.add(report);
            	    	}
            		}
        		}
        	}
        	catch(Exception e)
        	{
	    		e.printStackTrace();
	    		DebugLog.printLong("查询表格录入、图片上传报告封面信息出错: "+e.toString());
        	}
        	finally
        	{
        		DbCloser.closeCursor(cursor);
        		DbCloser.closeDatabase(db);
        	}
    	}
    	return result;
    }
    
    /**
     * 查询报告记录数量
     * @param memberCode 会员编号
     * @param personCode 成员编号
     * @return 记录数量，失败时为-1
     */
    public int countReports(String memberCode, String personCode)
    {
    	// A null type counts headers of every type, the same rows that findReports returns.
    	return this.countReportsByType(memberCode, personCode, null);
    }
    
    /**
     * 根据报告类型查询报告记录数量
     * @param memberCode 会员编号
     * @param personCode 成员编号
     * @param reportType 报告类型
     * @return 记录数量，失败时为-1
     */
    public int countReportsByType(String memberCode, String personCode, String reportType)
    {
    	// -1 stands for empty arguments, no handle or a failed query, so a genuine 0 can be told
    	// apart from an error.
    	int result = -1;
    	if (!TextUtils.isEmpty(memberCode) && !TextUtils.isEmpty(personCode))
    	{
    		Cursor cursor = null;
        	SQLiteDatabase db = null;
        	try
        	{
				db = this.getDatabase();
				if (db != null)
				{
					// count(*) yields exactly one row, so the loop below assigns result once. The
					// alias mCount lets the column be looked up by name.
					String sql = " select count(*) as mCount from t_TJBG_TJ_TJBG_LR where HYBH = ? and CYBH = ? ";
					String[] args;
					if (reportType != null)
					{
						sql += "and BGLX = ? ";
						args = new String[] { SafeStringCodec.encodeOrEmpty(memberCode), SafeStringCodec.encodeOrEmpty(personCode), SafeStringCodec.encodeOrEmpty(reportType) };
					}
					else
					{
						args = new String[] { SafeStringCodec.encodeOrEmpty(memberCode), SafeStringCodec.encodeOrEmpty(personCode) };
					}
					cursor = db.rawQuery(sql, args);
					if (cursor != null)
					{
						while (cursor.moveToNext())
						{
							// The count is taken from the aliased column of that single row.
							result = cursor.getInt(cursor.getColumnIndex("mCount"));
						}
					}
				}
        	}
        	catch(Exception e)
        	{
	    		e.printStackTrace();
	    		DebugLog.printLong("查询表格录入、图片上传报告封面信息出错: "+e.toString());
        	}
        	finally
        	{
        		DbCloser.closeCursor(cursor);
        		DbCloser.closeDatabase(db);
        	}
    	}
    	return result;
    }
    
    /**
     * 查询报告明细数据
     * @param checkBatchNo 体检批号
     * @return 列表
     */
    public List<CheckItem> findReportItems(String checkBatchNo)
    {
    	// An empty batch number or any failure gives an empty list, not null.
    	List<CheckItem> result = new ArrayList<CheckItem>();
    	if (!TextUtils.isEmpty(checkBatchNo))
    	{
    		Cursor cursor = null;
        	SQLiteDatabase db = null;
        	try
        	{
        		db = this.getDatabase();
        		if (db != null)
        		{
        			String condition = "TJPH = ? ";
        			String[] args = new String[] { SafeStringCodec.encodeOrEmpty(checkBatchNo) };
            		cursor = db.query("t_TJBG_TJ_TJBG_LR_XM", null, condition, args, null, null, null);
            		if (cursor != null)
            		{
            	    	while (cursor.moveToNext())
            	    	{
            	    		// ReportItem objects go into a List<CheckItem>, which compiles because
            	    		// ReportItem is a CheckItem. The fifteen columns read mirror
            	    		// toReportItemValues one for one.
            	    		ReportItem reportItem = new ReportItem();
            	    		reportItem.checkBatchNo = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("TJPH")));
            	    		reportItem.memberCode = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("HYBH")));
            	    		reportItem.itemCode = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("XMBH")));
            	    		reportItem.itemName = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("XMMC")));
            	    		reportItem.normalValue = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("JGZ")));
            	    		reportItem.unit = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("JLDW")));
            	    		reportItem.refLow = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("CKXX")));
            	    		reportItem.refHigh = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("CKSX")));
            	    		reportItem.tip = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("TS")));
            	    		reportItem.categoryCode = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("FLBH")));
            	    		reportItem.categoryName = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("FLMC")));
            	    		reportItem.dataType = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("SJLX")));
            	    		reportItem.customField1 = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("YLZD_1")));
            	    		reportItem.customField2 = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("YLZD_2")));
            	    		reportItem.customField3 = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("YLZD_3")));
            	    		result.add(reportItem);
            	    	}
            		}
        		}
        	}
        	catch(Exception e)
        	{
        		// Only the stack trace is printed; nothing goes through DebugLog here.
        		e.printStackTrace();
        	}
        	finally
        	{
        		DbCloser.closeCursor(cursor);
        		DbCloser.closeDatabase(db);
        	}
    	}
    	return result;
    }
    
    /**
     * 保存图片上传的病历照片数据到本地数据库
     * @param images 病历照片信息
     * @return 操作结果
     */
    public boolean saveAttachments(List<TJ_TJBG_LR_PZ> images)
    {
        boolean result = false, successful = false;
		// A null or empty list opens nothing and returns false.
		if (images != null && images.size() != 0)
		{
	        SQLiteDatabase db = null;
	        try
	        {
	            db = this.getDatabase();
	            if (db != null)
	            {
	            	db.beginTransaction();
	            	successful = true;
	                // Only the first element's batch number is cleared, so a call is meant to
	                // carry one batch. Example: a list mixing B1 and B2 clears the old B1 rows,
	                // while the old B2 rows stay and the new B2 rows are added beside them. A null
	                // first element throws here, and nothing is committed.
	                this.clearAttachments(db, images.get(0).checkBatchNo);
	        		for (TJ_TJBG_LR_PZ image : images)
	        		{
	                    // Elements with an empty batch number get null values and are skipped.
	                    ContentValues values = this.toAttachmentValues(image);
	                    if (values != null)
	                    {
	                    	db.insert("t_TJBG_TJ_TJBG_LR_PZ", null, values);
	                    }
	        		}
	                db.setTransactionSuccessful();
	                result = true;
	            }
	        }
	        catch(Exception e)
	        {
		    	e.printStackTrace();
		    	DebugLog.printLong("插入图片报告信息到本地数据库出错: "+e.toString());
	        }
	        finally
	        {
	        	DbCloser.endTransaction(db, successful);
	        }
		}
       
        return result;
    }
    
    /**
     * 保存图片上传的病历照片数据到本地数据库
     * @param image 病历照片信息
     * @return 操作结果
     */
    public boolean saveAttachment(TJ_TJBG_LR_PZ image)
    {
        boolean result = false, successful = false;
		// Both the batch number and the MD5 are required, because together they are the key this
		// save replaces on.
		if (image != null && !TextUtils.isEmpty(image.checkBatchNo) && !TextUtils.isEmpty(image.fileMd5))
		{
	        SQLiteDatabase db = null;
	        try
	        {
	            db = this.getDatabase();
	            if (db != null)
	            {
	            	db.beginTransaction();
	            	successful = true;
	                // Only the row for this batch and MD5 is replaced, and the batch's other
	                // photos stay. saveAttachments, by contrast, clears the whole batch.
	                this.clearAttachment(db, image.checkBatchNo, image.fileMd5);
	                ContentValues values = this.toAttachmentValues(image);
	                if (values != null)
	                {
	                	db.insert("t_TJBG_TJ_TJBG_LR_PZ", null, values);
	                }
	                db.setTransactionSuccessful();
	                result = true;
	            }
	        }
	        catch(Exception e)
	        {
		    	e.printStackTrace();
		    	DebugLog.printLong("插入图片报告信息到本地数据库出错: "+e.toString());
	        }
	        finally
	        {
	        	DbCloser.endTransaction(db, successful);
	        }
		}
       
        return result;
    }
    
    /**
     * 删除指定体检批号的图片报告记录
     * @param db 本地数据库实例
     * @param checkBatchNo 体检批号
     */
    private void clearAttachments(SQLiteDatabase db, String checkBatchNo)
    {
        // Runs inside the caller's transaction and leaves db open; an empty batch number deletes
        // nothing.
        if (!TextUtils.isEmpty(checkBatchNo) && (db != null))
		{
			String condition = "TJPH = ? ";
			String[] args = new String[] { SafeStringCodec.encodeOrEmpty(checkBatchNo) };
			db.delete("t_TJBG_TJ_TJBG_LR_PZ", condition, args);
		}
    }
    
    /**
     * 删除图片报告记录
     * @param checkBatchNo 体检批号
     */
    public void deleteAttachments(String checkBatchNo)
    {
    	// Removes every photo row of the batch outside any transaction. The caller gets no result,
    	// and an empty batch number does nothing.
    	if (!TextUtils.isEmpty(checkBatchNo))
    	{
            SQLiteDatabase db = null;
            try
            {
                db = this.getDatabase();
                if (db != null)
                {
    	    		String condition = "TJPH = ? ";
    	    		String[] args = new String[] { SafeStringCodec.encodeOrEmpty(checkBatchNo) };
    	    		db.delete("t_TJBG_TJ_TJBG_LR_PZ", condition, args);
                }
            }
            catch(Exception e)
            {
            	e.printStackTrace();
            }
            finally
            {
	    		DbCloser.closeDatabase(db);
            }
    	}
    }
    
    /**
     * 删除图片报告记录
     * @param checkBatchNo 体检批号
     * @param fileMD5 文件md5
     */
    public void deleteAttachment(String checkBatchNo, String fileMD5)
    {
    	// Removes the single photo keyed by batch and MD5; header and item rows are left alone.
    	if (!TextUtils.isEmpty(checkBatchNo) && !TextUtils.isEmpty(fileMD5))
    	{
            SQLiteDatabase db = null;
            try
            {
                db = this.getDatabase();
                if (db != null)
                {
    	    		String condition = "TJPH = ? and F_MD5 = ? ";
    	    		String[] args = new String[] { SafeStringCodec.encodeOrEmpty(checkBatchNo), SafeStringCodec.encodeOrEmpty(fileMD5) };
    	    		db.delete("t_TJBG_TJ_TJBG_LR_PZ", condition, args);
                }
            }
            catch(Exception e)
            {
            	e.printStackTrace();
            }
            finally
            {
	    		DbCloser.closeDatabase(db);
            }
    	}
    }
    
    /**
     * 删除指定体检批号和md5的图片报告记录
     * @param checkBatchNo 体检批号
     * @param fileMD5 文件md5
     */
    private void clearAttachment(SQLiteDatabase db, String checkBatchNo, String fileMD5) throws Exception
    {
        if (!TextUtils.isEmpty(checkBatchNo) && !TextUtils.isEmpty(fileMD5) && (db != null))
		{
			String condition = "TJPH = ? and F_MD5 = ? ";
			String[] args = new String[] { SafeStringCodec.encodeOrEmpty(checkBatchNo), SafeStringCodec.encodeOrEmpty(fileMD5) };
			db.delete("t_TJBG_TJ_TJBG_LR_PZ", condition, args);
		}
    }
    
    /**
     * 查询图片报告存在本地数据库的图片信息
     * @param checkBatchNo 体检批号
     * @return 图片实体列表
     */
    public List<TJ_TJBG_LR_PZ> findAttachments(String checkBatchNo)
    {
    	// The cursor is declared outside the argument check. With an empty batch number the empty
    	// list is returned without opening anything.
    	Cursor cursor = null;
    	List<TJ_TJBG_LR_PZ> result = new ArrayList<TJ_TJBG_LR_PZ>();
    	if (!TextUtils.isEmpty(checkBatchNo))
    	{
    		SQLiteDatabase db = null;
	    	try
	    	{
	    		db = this.getDatabase();
	    		if (db != null)
	    		{
	    			String condition = "TJPH = ? ";
	        		// Rows are sorted by XSSX, the column that toAttachmentValues fills from
	        		// sortOrder, so the list comes back in ascending sortOrder.
	        		cursor = db.query("t_TJBG_TJ_TJBG_LR_PZ", null, condition, new String[] { SafeStringCodec.encodeOrEmpty(checkBatchNo) }, null, null, "XSSX ASC ");
	
	        		// Rows are appended to result, so if an exception is thrown partway, the
	        		// photos read so far are still returned.
	        		this.readAttachments(result, cursor);
	    		}
	    	}
	    	catch(Exception e)
	    	{
	    		e.printStackTrace();
	    		DebugLog.printLong("查询图片报告存在本地数据库的图片信息出错: "+e.toString());
	    	}
	    	finally
	    	{
	    		DbCloser.closeCursor(cursor);
	    		DbCloser.closeDatabase(db);
	    	}
    	}
        return result;
    }
    
    /**
     * 读取图片报告信息存在本地数据库的图片信息
     * @param results 返回结果
     * @param cursor Cursor
     */
    public void readAttachments(List<TJ_TJBG_LR_PZ> results, Cursor cursor) throws Exception
    {
    	// Appends to the given list rather than replacing its contents, and leaves the cursor open
    	// for the caller to close. A null cursor adds nothing. The 21 columns mirror
    	// toAttachmentValues, with F_SIZE read as long and XSSX and SBCS read as int.
    	if (cursor != null)
    	{
	    	while (cursor.moveToNext())
	    	{
	    		TJ_TJBG_LR_PZ mdlInfo = new TJ_TJBG_LR_PZ();
	    		mdlInfo.checkBatchNo = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("TJPH")));
	    		mdlInfo.memberCode = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("HYBH")));
	    		mdlInfo.fileName = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("F_NAME")));
	    		mdlInfo.filePath = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("F_PATH")));
	    		mdlInfo.fileMd5 = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("F_MD5")));
	    		mdlInfo.fileSize = cursor.getLong(cursor.getColumnIndex("F_SIZE"));
	    		mdlInfo.modifyTime = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("MODIFY_TIME")));
	    		mdlInfo.personCode = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("CYBH")));
	    		mdlInfo.personSerial = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("CYXH")));
	    		mdlInfo.personName = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("CYMC")));
	    		mdlInfo.imageUrl = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("TPLJ")));
	    		mdlInfo.sortOrder = cursor.getInt(cursor.getColumnIndex("XSSX"));
	    		mdlInfo.scanFlag = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("SC")));
	    		mdlInfo.uploadState = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("Upload")));
	    		mdlInfo.code = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("Code")));
	    		mdlInfo.thumbnailSlt = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("TPLJ_SLT")));
	    		mdlInfo.uploadCount = cursor.getInt(cursor.getColumnIndex("SBCS"));
	    		mdlInfo.uploadTime = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("SBSJ")));
	    		mdlInfo.customField1 = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("YLZD_1")));
	    		mdlInfo.customField2 = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("YLZD_2")));
	    		mdlInfo.customField3 = SafeStringCodec.decodeOrEmpty(cursor.getString(cursor.getColumnIndex("YLZD_3")));
	    		results.add(mdlInfo);
	    	}
    	}
    }
    
    /**
     * 查询指定体检批号中Upload字段不为空的图片信息
     * @param checkBatchNo 体检批号
     * @return 图片实体列表
     */
    public List<TJ_TJBG_LR_PZ> findPendingAttachments(String checkBatchNo)
    {
    	Cursor cursor = null;
    	List<TJ_TJBG_LR_PZ> result = new ArrayList<TJ_TJBG_LR_PZ>();
    	if (!TextUtils.isEmpty(checkBatchNo))
    	{
    		SQLiteDatabase db = null;
        	try
        	{
        		db = this.getDatabase();
        		if (db != null)
        		{
        			// Rows whose stored Upload equals the empty-string argument are excluded, and
        			// so, under SQL comparison rules, are rows whose Upload is NULL. The batch
        			// argument is encoded, but the Upload argument is passed as written.
        			String condition = "TJPH = ? and Upload != ? ";
		    		cursor = db.query("t_TJBG_TJ_TJBG_LR_PZ", null, condition, new String[] { SafeStringCodec.encodeOrEmpty(checkBatchNo), "" }, null, null, "XSSX ASC ");
		    		this.readAttachments(result, cursor);
        		}
        	}
        	catch(Exception e)
        	{
        		e.printStackTrace();
        		DebugLog.printLong("查询图片报告存在本地数据库的图片信息出错: "+e.toString());
        	}
        	finally
        	{
        		DbCloser.closeCursor(cursor);
        		DbCloser.closeDatabase(db);
        	}
    	}
        return result;
    }
    
    /**
     * 查询会员下指定成员存在本地数据库的图片信息
     * @param memberCode 会员编号
     * @param personCode 成员编号
     * @return 图片实体列表，参数为空或数据库不可用时为null
     */
    public List<TJ_TJBG_LR_PZ> findAttachmentsByHash(String memberCode, String personCode)
    {
    	Cursor cursor = null;
    	// The result stays null for empty arguments, a missing handle, or a query that throws
    	// before the list is created. It is empty when no photo matches the member and person
    	// codes.
    	List<TJ_TJBG_LR_PZ> result = null;
    	if (!TextUtils.isEmpty(memberCode) && !TextUtils.isEmpty(personCode))
    	{
    		SQLiteDatabase db = null;
        	try
        	{
        		db = this.getDatabase();
        		if (db != null)
        		{
        			String condition = "HYBH = ? and CYBH = ? ";
		    		// The photos of every batch for this member and person are returned, with no
		    		// ordering.
		    		cursor = db.query("t_TJBG_TJ_TJBG_LR_PZ", null, condition, new String[] { SafeStringCodec.encodeOrEmpty(memberCode), SafeStringCodec.encodeOrEmpty(personCode) }, null, null, null);
		    		result = new ArrayList<TJ_TJBG_LR_PZ>();
		    		this.readAttachments(result, cursor);
        		}
        	}
        	catch(Exception e)
        	{
        		e.printStackTrace();
        		DebugLog.printLong("查询图片报告存在本地数据库的图片信息出错: "+e.toString());
        	}
        	finally
        	{
        		DbCloser.closeCursor(cursor);
        		DbCloser.closeDatabase(db);
        	}
    	}
        return result;
    }
    
    /**
     * 更新图片缩略图路径，记录不存在时插入
     * @param image 图片实体
     * @return 操作结果
     */
    public boolean updateThumbnail(TJ_TJBG_LR_PZ image)
    {
    	boolean result = false, successful = false;
		// Unlike updateThumbnails, a non-empty thumbnail path is required here as well as the
		// batch number and MD5.
		if (image != null && !TextUtils.isEmpty(image.checkBatchNo) && !TextUtils.isEmpty(image.fileMd5) && !TextUtils.isEmpty(image.thumbnailSlt))
		{
	    	SQLiteDatabase db = null;
	    	Cursor cursor = null;
	    	try
	    	{
    			db = this.getDatabase();
        		if (db != null)
        		{
        			db.beginTransaction();
        			successful = true;
        			// The lookup only decides between the two writes that follow; none of the
        			// cursor's rows are read.
        			cursor = db.query("t_TJBG_TJ_TJBG_LR_PZ", null, "TJPH = ? AND F_MD5 = ? ", new String[]{ SafeStringCodec.encodeOrEmpty(image.checkBatchNo), SafeStringCodec.encodeOrEmpty(image.fileMd5) }, null, null, null);
        			if (cursor != null)
        			{
        				// When a matching row exists, only TPLJ_SLT is changed and every other
        				// column keeps its value. When none exists, a full row is built by
        				// toAttachmentValues, which cannot return null here because the batch
        				// number was checked.
        				if (cursor.getCount() > 0)
        				{
        					// 更新
        					db.execSQL(" UPDATE t_TJBG_TJ_TJBG_LR_PZ SET TPLJ_SLT = ?  WHERE TJPH = ? AND F_MD5 = ? ", new Object[] { SafeStringCodec.encodeOrEmpty(image.thumbnailSlt), SafeStringCodec.encodeOrEmpty(image.checkBatchNo), SafeStringCodec.encodeOrEmpty(image.fileMd5) });
        				}
        				else
        				{
        					// 插入
        					db.insert("t_TJBG_TJ_TJBG_LR_PZ", null, this.toAttachmentValues(image));
        				}
        			}
        			db.setTransactionSuccessful();
        			result = true;
        		}
	    	}
	    	catch(Exception e)
	    	{
	    		e.printStackTrace();
	    	}
	    	finally
	    	{
	    		DbCloser.closeCursor(cursor);
	    		DbCloser.endTransaction(db, successful);
	    	}
		}
    	return result;
    }
    
    /**
     * 更新图片缩略图路径，记录不存在时插入
     * @param images 图片集合
     * @return 操作结果
     */
    public boolean updateThumbnails(List<TJ_TJBG_LR_PZ> images)
    {
    	boolean result = false, successful = false;
		if (images != null && images.size() != 0)
		{
	    	SQLiteDatabase db = null;
	    	Cursor cursor = null;
	    	try
	    	{
    			db = this.getDatabase();
        		if (db != null)
        		{
        			db.beginTransaction();
        			successful = true;
        			// One cursor variable serves every iteration.
        			cursor = null;
        			for (TJ_TJBG_LR_PZ image : images)
        			{
        				// Each element needs a batch number and MD5 but not a thumbnail path, so
        				// an element with an empty path still has it encoded and written. Elements
        				// that fail the check are skipped, and the rest are still committed.
        				if (image != null && !TextUtils.isEmpty(image.checkBatchNo) && !TextUtils.isEmpty(image.fileMd5))
        				{
        					// The previous iteration's cursor is closed before the variable is
        					// reassigned; the last one is closed in finally.
        					DbCloser.closeCursor(cursor);
        					cursor = db.query("t_TJBG_TJ_TJBG_LR_PZ", null, "TJPH = ? AND F_MD5 = ? ", new String[]{ SafeStringCodec.encodeOrEmpty(image.checkBatchNo), SafeStringCodec.encodeOrEmpty(image.fileMd5) }, null, null, null);
                			if (cursor != null)
                			{
                				// The update and insert choice matches updateThumbnail, done per
                				// element inside the shared transaction.
                				if (cursor.getCount() > 0)
                				{
                					// 更新
                					db.execSQL(" UPDATE t_TJBG_TJ_TJBG_LR_PZ SET TPLJ_SLT = ?  WHERE TJPH = ? AND F_MD5 = ? ", new Object[] { SafeStringCodec.encodeOrEmpty(image.thumbnailSlt), SafeStringCodec.encodeOrEmpty(image.checkBatchNo), SafeStringCodec.encodeOrEmpty(image.fileMd5) });
                				}
                				else
                				{
                					// 插入
                					db.insert("t_TJBG_TJ_TJBG_LR_PZ", null, this.toAttachmentValues(image));
                				}
                			}
        				}
        			}
        			db.setTransactionSuccessful();
        			result = true;
        		}
	    	}
	    	catch(Exception e)
	    	{
	    		e.printStackTrace();
	    	}
	    	finally
	    	{
	    		DbCloser.closeCursor(cursor);
	    		DbCloser.endTransaction(db, successful);
	    	}
		}
    	return result;
    }
    
    /**
     * 查询指定体检批号和指定MD5值的图片是否存在，如果存在则更新；如果不存在则插入。
     * @param image 图片实体
     * @return 操作结果
     */
    public boolean upsertAttachment(TJ_TJBG_LR_PZ image)
    {
    	boolean result = false, successful = false;
		// Both the batch number and the MD5 are required, since they form the key for both the
		// lookup and the write.
		if (image != null && !TextUtils.isEmpty(image.checkBatchNo) && !TextUtils.isEmpty(image.fileMd5))
		{
	    	Cursor cursor = null;
	    	SQLiteDatabase db = null;
	    	try
	    	{
				db = this.getDatabase();
				if (db != null)
				{
					db.beginTransaction();
					successful = true;
					String condition = "TJPH = ? AND F_MD5 = ? ";
					String[] args = new String[]{ SafeStringCodec.encodeOrEmpty(image.checkBatchNo), SafeStringCodec.encodeOrEmpty(image.fileMd5) };
					cursor = db.query("t_TJBG_TJ_TJBG_LR_PZ", null, condition, args, null, null, null);
					if (cursor != null)
					{
						// Unlike updateThumbnail, an existing row is overwritten in every column
						// from image, using the same condition and args as the lookup. Fields left
						// unset on image therefore replace the stored ones.
						if (cursor.getCount() > 0)
						{
							// 更新
							db.update("t_TJBG_TJ_TJBG_LR_PZ", this.toAttachmentValues(image), condition, args);
						}
						else
						{
							// 插入
							db.insert("t_TJBG_TJ_TJBG_LR_PZ", null, this.toAttachmentValues(image));
						}
					}
					db.setTransactionSuccessful();
					result = true;
				}
	    	}
	    	catch(Exception e)
	    	{
	    		e.printStackTrace();
	    	}
	    	finally
	    	{
	    		DbCloser.closeCursor(cursor);
	    		DbCloser.endTransaction(db, successful);
	    	}
		}
    	return result;
    }
    
    /**
     * 更新图片的Upload标示
     * @param checkBatchNo 体检批号
     * @param fileMd5 文件md5值
     * @param uploadState 为true时写入N，否则写入Y
     * @return 操作结果
     */
    public boolean updateUploadState(String checkBatchNo, String fileMd5, boolean uploadState)
    {
    	boolean result = false;
    	if (!TextUtils.isEmpty(checkBatchNo) && !TextUtils.isEmpty(fileMd5))
    	{
    		SQLiteDatabase db = null;
        	try
        	{
                db = this.getDatabase();
                if (db != null)
                {
    	            // true writes the encoded "N" and false writes the encoded "Y", as the javadoc
    	            // states.
    	            String flag = uploadState ? (SafeStringCodec.encodeOrEmpty("N")) : (SafeStringCodec.encodeOrEmpty("Y"));
    	            // execSQL returns no row count, so result is true even when no row has this
    	            // batch and MD5.
    	            db.execSQL(" UPDATE t_TJBG_TJ_TJBG_LR_PZ SET Upload = ?  WHERE TJPH = ? AND F_MD5 = ? ", new Object[] { flag, SafeStringCodec.encodeOrEmpty(checkBatchNo), SafeStringCodec.encodeOrEmpty(fileMd5) });
    	            result = true;
                }
        	}
        	catch(Exception e)
        	{
	    		e.printStackTrace();
        	}
        	finally
        	{
        		DbCloser.closeDatabase(db);
        	}
    	}
    	return result;
    }
    
    /**
     * 更新图片路径
     * @param checkBatchNo 体检批号
     * @param fileMd5 文件md5值
     * @param imageFilePath 图片文件路径
     * @return 操作结果
     */
    public boolean updateAttachmentPath(String checkBatchNo, String fileMd5, String imageFilePath)
    {
    	boolean result = false;
    	if (!TextUtils.isEmpty(checkBatchNo) && !TextUtils.isEmpty(fileMd5))
		{
            SQLiteDatabase db = null;
            try
            {
            	db = this.getDatabase();
                if (db != null)
                {
                	// The path is encoded like every other text column. As with updateUploadState,
                	// a batch and MD5 that match nothing still return true.
                	db.execSQL(" UPDATE t_TJBG_TJ_TJBG_LR_PZ SET F_PATH = ?  WHERE TJPH = ? AND F_MD5 = ? ", new Object[] { SafeStringCodec.encodeOrEmpty(imageFilePath), SafeStringCodec.encodeOrEmpty(checkBatchNo), SafeStringCodec.encodeOrEmpty(fileMd5) });
                    result = true;
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
	    		DbCloser.closeDatabase(db);
            }
		}
    	return result;
    }
    
    /**
     * 把图片照片信息实体转换为ContentValues
     * @param image 照片信息实体
     * @return ContentValues
     */
    public ContentValues toAttachmentValues(TJ_TJBG_LR_PZ image)
    {
    	// Returns null for a null image or an empty batch number. An empty MD5 is not rejected
    	// here, so methods that key on the MD5 check it themselves.
    	if (image == null || TextUtils.isEmpty(image.checkBatchNo))
    	{
    		return null;
    	}
    	
    	ContentValues values = new ContentValues();
    	values.put("TJPH"        , SafeStringCodec.encodeOrEmpty(image.checkBatchNo));
    	values.put("HYBH"        , SafeStringCodec.encodeOrEmpty(image.memberCode));
    	values.put("F_NAME"      , SafeStringCodec.encodeOrEmpty(image.fileName));
    	values.put("F_PATH"      , SafeStringCodec.encodeOrEmpty(image.filePath));
    	values.put("F_MD5"       , SafeStringCodec.encodeOrEmpty(image.fileMd5));
    	// F_SIZE, XSSX and SBCS are stored as plain numbers; every other column goes through
    	// encodeOrEmpty.
    	values.put("F_SIZE"      , image.fileSize);
    	values.put("MODIFY_TIME" , SafeStringCodec.encodeOrEmpty(image.modifyTime));
    	values.put("CYBH"        , SafeStringCodec.encodeOrEmpty(image.personCode));
    	values.put("CYXH"        , SafeStringCodec.encodeOrEmpty(image.personSerial));
    	values.put("CYMC"        , SafeStringCodec.encodeOrEmpty(image.personName));
    	values.put("TPLJ"        , SafeStringCodec.encodeOrEmpty(image.imageUrl));
    	values.put("XSSX"        , image.sortOrder);
    	values.put("SC"          , SafeStringCodec.encodeOrEmpty(image.scanFlag));
    	values.put("Upload"      , SafeStringCodec.encodeOrEmpty(image.uploadState));
    	values.put("Code"        , SafeStringCodec.encodeOrEmpty(image.code));
    	values.put("TPLJ_SLT"    , SafeStringCodec.encodeOrEmpty(image.thumbnailSlt));
    	values.put("SBCS"        , image.uploadCount);
    	values.put("SBSJ"        , SafeStringCodec.encodeOrEmpty(image.uploadTime));
    	values.put("YLZD_1"      , SafeStringCodec.encodeOrEmpty(image.customField1));
    	values.put("YLZD_2"      , SafeStringCodec.encodeOrEmpty(image.customField2));
    	values.put("YLZD_3"      , SafeStringCodec.encodeOrEmpty(image.customField3));
    	return values;
    }
    
    
    /**
     * 保存体检报告详情到本地数据库"t_TJBG_TJ_TJBG_LR_XM"
     * @param reportItems 体检报告详情对象集合
     * @return 操作结果
     */
    public boolean saveReportItems(List<? extends CheckItem> reportItems)
    {
    	boolean result = false, successful = false;
        // A null or empty list opens nothing and returns false.
        if (reportItems != null && reportItems.size() != 0)
        {
	    	SQLiteDatabase db = null;
	    	try
	    	{
            	db = this.getDatabase();
            	if (db != null)
            	{
            		db.beginTransaction();
            		successful = true;
	            	// As in saveAttachments, only the first element's batch number is cleared, so
	            	// one call is meant to carry one batch. A null first element throws here, and
	            	// nothing is committed.
	            	this.clearReportItems(db, reportItems.get(0).checkBatchNo);
	            	for (CheckItem reportItem : reportItems)
	            	{
	            		// toReportItemValues returns null only for null elements, so those are
	            		// skipped after the first.
	            		ContentValues values = this.toReportItemValues(reportItem);
	            		if (values != null)
	            		{
	            			db.insert("t_TJBG_TJ_TJBG_LR_XM", null, values);
	            		}
	            	}
	            	// result is set before setTransactionSuccessful; both run only when every
	            	// insert was issued without an exception.
	            	result = true;
	            	db.setTransactionSuccessful();
            	}
	    	}
	    	catch(Exception e)
	    	{
		    	e.printStackTrace();
		    	DebugLog.printLong("插入表格录入的标准项目信息到数据库表出错: "+e.toString());
	    	}
	    	finally
	    	{
	    		DbCloser.endTransaction(db, successful);
	    	}
        }
    	return result;
    }
    
    /**
     * 删除指定体检批号的体检报告明细
     * @param db 本地数据库实例
     * @param checkBatchNo 体检批号
     */
    private void clearReportItems(SQLiteDatabase db, String checkBatchNo) throws Exception
    {
    	// Runs inside the caller's transaction and leaves db open; an empty batch number deletes
    	// nothing.
    	if (!TextUtils.isEmpty(checkBatchNo) && (db != null))
    	{
        	// 删除记录
    		String condition = "TJPH = ? ";
        	String[] args = new String[] { SafeStringCodec.encodeOrEmpty(checkBatchNo) };
        	db.delete("t_TJBG_TJ_TJBG_LR_XM", condition, args);
    	}
    }
    
    /**
     * 把体检报告详情对象转换为ContentValues
     * @param reportItem 体检报告详情对象
     * @return ContentValues
     */
    public ContentValues toReportItemValues(CheckItem reportItem)
    {
    	// Unlike toReportValues and toAttachmentValues, an empty batch number is not rejected
    	// here. Such an item is written with its key encoded as it stands.
    	if (reportItem == null)
    	{
    		return null;
    	}
    	
		ContentValues values = new ContentValues();
		values.put("TJPH"     , SafeStringCodec.encodeOrEmpty(reportItem.checkBatchNo));
		values.put("HYBH"     , SafeStringCodec.encodeOrEmpty(reportItem.memberCode));
		values.put("XMBH"     , SafeStringCodec.encodeOrEmpty(reportItem.itemCode));
		values.put("XMMC"     , SafeStringCodec.encodeOrEmpty(reportItem.itemName));
		values.put("JGZ"      , SafeStringCodec.encodeOrEmpty(reportItem.normalValue));
		values.put("JLDW"     , SafeStringCodec.encodeOrEmpty(reportItem.unit));
		values.put("CKXX"     , SafeStringCodec.encodeOrEmpty(reportItem.refLow));
		values.put("CKSX"     , SafeStringCodec.encodeOrEmpty(reportItem.refHigh));
		values.put("TS"       , SafeStringCodec.encodeOrEmpty(reportItem.tip));
		values.put("FLBH"     , SafeStringCodec.encodeOrEmpty(reportItem.categoryCode));
		values.put("FLMC"     , SafeStringCodec.encodeOrEmpty(reportItem.categoryName));
		values.put("SJLX"     , SafeStringCodec.encodeOrEmpty(reportItem.dataType));
		values.put("YLZD_1"   , SafeStringCodec.encodeOrEmpty(reportItem.customField1));
		values.put("YLZD_2"   , SafeStringCodec.encodeOrEmpty(reportItem.customField2));
		values.put("YLZD_3"   , SafeStringCodec.encodeOrEmpty(reportItem.customField3));
    	return values;
    }
    
    public void close()
    {
        try
		{
			// Only the cached handle is closed and cleared, so the next getDatabase opens a new
			// one and the manager stays usable after close.
			if (this.database != null)
			{
				this.database.close();
				this.database = null;
			}
		}
		catch(Exception e)
		{
			// Close failures are logged and swallowed, so close itself never throws to the caller.
			DebugLog.logError("SqliteTJBG_DbMgr db.close() exception: "+e.toString());
		}
    }		

    // 各页面使用的名字
    public boolean addMember(FamilyMember member) {
        // Each alias below forwards unchanged to a method above and shares that method's null,
        // empty and failure results.
        return saveMember(member);
    }

    public boolean updateMember(FamilyMember member) {
        return saveMember(member);
    }

    public boolean updateFamilyMember(FamilyMember member) {
        return saveMember(member);
    }

    public boolean saveBaseEntity(FamilyMember member) {
        return saveMember(member);
    }

    /**
     * saveReportBase and updateReport take a FamilyMember and write only t_TJBG_HY_JTCY through
     * saveMember; no report table is touched.
     */
    public boolean saveReportBase(FamilyMember member) {
        return saveMember(member);
    }

    public boolean updateReport(FamilyMember member) {
        return saveMember(member);
    }

    public void removeMember(FamilyMember member) {
        // No result is returned; an invalid member or a failed delete is not reported.
        deleteMember(member);
    }

    public List<String> findInstitutions() {
        return getInstitutionNames();
    }

    /**
     * getItemNames returns the institution names from t_TJBG_JCJG; check items for a batch come
     * from getCheckItems instead.
     */
    public List<String> getItemNames() {
        return getInstitutionNames();
    }

    public boolean updateHospital(String name) {
        // updateHospital, updateJigouName and saveFormName all store into the institution table,
        // replacing any row with the same name.
        return saveInstitution(name);
    }

    public boolean updateJigouName(String name) {
        return saveInstitution(name);
    }

    /** 某次体检录入的检查项目。 */
    public List<CheckItem> getCheckItems(String checkBatchNo) {
        // queryCheckItems and loadItems reach findReportItems through this method, so all three
        // give an empty list for an empty batch number.
        return findReportItems(checkBatchNo);
    }

    public List<CheckItem> queryCheckItems(String checkBatchNo) {
        return getCheckItems(checkBatchNo);
    }

    public List<CheckItem> loadItems(String checkBatchNo) {
        return getCheckItems(checkBatchNo);
    }

    public boolean saveItems(List<? extends CheckItem> items) {
        // saveItems and saveCheckItems clear the first element's batch before inserting, exactly
        // as saveReportItems does.
        return saveReportItems(items);
    }

    public boolean saveCheckItems(List<? extends CheckItem> items) {
        return saveReportItems(items);
    }

    public boolean insert(ReportData report) {
        // The insert overload is chosen from the argument's static type: a ReportData header goes
        // to saveReport, and a photo goes to saveAttachment.
        return saveReport(report);
    }

    public boolean insert(TJ_TJBG_LR_PZ image) {
        // insert and insertImage delete the photo row for this batch and MD5 and then insert it
        // again, whereas update and updateImage overwrite an existing row in place.
        return saveAttachment(image);
    }

    public boolean insertImage(TJ_TJBG_LR_PZ image) {
        return saveAttachment(image);
    }

    public boolean insertAll(List<TJ_TJBG_LR_PZ> images) {
        // insertAll and saveImages clear the first element's batch, as saveAttachments does.
        return saveAttachments(images);
    }

    public boolean saveImages(List<TJ_TJBG_LR_PZ> images) {
        return saveAttachments(images);
    }

    public boolean update(TJ_TJBG_LR_PZ image) {
        // Requires both the batch number and the MD5; update and updateImage return false without
        // one.
        return upsertAttachment(image);
    }

    public boolean updateImage(TJ_TJBG_LR_PZ image) {
        return upsertAttachment(image);
    }

    /**
     * queryByCheckBatchNo and queryImagesByBatch return photos in ascending XSSX order, as
     * findAttachments does.
     */
    public List<TJ_TJBG_LR_PZ> queryByCheckBatchNo(String checkBatchNo) {
        return findAttachments(checkBatchNo);
    }

    public boolean saveFormName(String name) {
        return saveInstitution(name);
    }

    public void deleteImage(String checkBatchNo, String fileMd5) {
        deleteAttachment(checkBatchNo, fileMd5);
    }

    public void delete(String checkBatchNo, String fileMd5) {
        // delete and deleteImage remove one photo row by batch and MD5; report headers are not
        // affected.
        deleteAttachment(checkBatchNo, fileMd5);
    }

    public List<TJ_TJBG_LR_PZ> queryImagesByBatch(String checkBatchNo) {
        return findAttachments(checkBatchNo);
    }
}
