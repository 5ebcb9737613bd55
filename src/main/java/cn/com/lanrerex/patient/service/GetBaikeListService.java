/*
 * Downloads health-encyclopedia data (checkup categories, checkup disease entries, abnormal-result
 * categories and abnormal-result disease entries) and stores it in local SQLite tables as a
 * background IntentService. onHandleIntent runs the four steps in a fixed order. A table is filled
 * in full only when it is empty, and disease tables that already hold rows get incremental changes
 * only on Wi-Fi. Each write runs inside one transaction that is handed to
 * DbCloser.closeTransaction. The public static flags are shared state: they are set false at the
 * start of a run, turned back to true step by step as it goes, and all reset to true in onDestroy.
 */
package cn.com.lanrerex.patient.service;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.api.SoapRequestBuilder;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.DeviceUtils;
import cn.com.lanrerex.patient.common.UrlConfig;
import cn.com.lanrerex.patient.db.ExamDatabase;
import cn.com.lanrerex.patient.entity.BaikeItem;
import cn.com.lanrerex.patient.entity.CategoryItem;
import cn.com.lanrerex.patient.entity.CategoryList;
import cn.com.lanrerex.patient.entity.GetSickList;
import cn.com.lanrerex.patient.util.ContentValuesBuilder;
import cn.com.lanrerex.patient.util.DbCloser;
import cn.com.lanrerex.patient.util.SafeStringCodec;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class GetBaikeListService extends IntentService {
	
	/**
	 * False only while onHandleIntent is between its reset block and its last step, and true at
	 * all other times, including after onDestroy.
	 */
	public static boolean syncing=true;
	
	/**
	 * Set true once the checkup-category step has finished, whether or not that step downloaded
	 * anything.
	 */
	public static boolean baikeReady=true;
	
	public static boolean checkupCategoryReady=true;
	
	public static boolean abnormalCategoryReady=true;
	
	public static boolean abnormalSickReady=true;
	
	public static boolean checkupSickReady=true;
	
	/**
	 * Set true after the abnormal-disease step, whether it did a full load, an incremental update
	 * or nothing.
	 */
	public static boolean abnormalSickDone=true;
	
	/**
	 * Sent with every category and list request in this class and never changed.
	 */
	private String sickTypeId = "85";
	
	/**
	 * 百科条目每一页加载的数据大小 
	 */
	private int pageSize = 10000;
	
	/**
	 * 百科条目加载的当前页号
	 */
	private int pageIndex = 1;
	
	/**
	 * Android creates a service through its no-argument constructor; the empty string becomes the
	 * name of the IntentService worker thread.
	 */
	public GetBaikeListService() {
		super("");
	}
	
	/**
	 * Stamp taken at the start of each run and written by saveUpdateTime. It is an empty string if
	 * formatting failed.
	 */
	String updateTime = "";
	
	public GetBaikeListService(String name){
		super(name);
	}
	
	@SuppressLint("SimpleDateFormat")
	@Override
	protected void onHandleIntent(Intent intent) {
		// Read once, so every Wi-Fi check in this run uses the same network type even if the
		// connection changes partway through.
		int netType = DeviceUtils.getNetworkType(this);
		try {
			// Produces local time as "yyyy-MM-dd HH:mm:ss", and every saveUpdateTime call in the
			// run stores this same value.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			long time = System.currentTimeMillis();
			updateTime = simpleDateFormat.format(new Date(time));
		} catch (Exception e) {
			DebugLog.printLong(e.toString());
			updateTime = "";
		}
		
		// All flags drop to false before any work starts, so each one signals completion only of
		// the current run.
		syncing=false;
		baikeReady=false;
		checkupCategoryReady=false;
		abnormalCategoryReady=false;
		abnormalSickReady=false;
		checkupSickReady=false;
		abnormalSickDone = false;
		
		// Category tables are only loaded when empty; once they hold rows this service never
		// refreshes them.
		boolean checkupCategoryEmpty = ExamDatabase.getInstance(getApplicationContext()).isTableEmpty("t_tjxm_category");
		if (checkupCategoryEmpty) {
			syncCheckupCategory();
		} 
		
		baikeReady=true;
		
		// An empty table gets the full list. A filled table only gets changes, and only on Wi-Fi;
		// otherwise it is left unchanged.
		boolean checkupSickEmpty = ExamDatabase.getInstance(getApplicationContext()).isTableEmpty("t_tjbk_sick");
		if (checkupSickEmpty) {
			syncCheckupSick();
			saveUpdateTime();
		} else {
			// On any network other than Wi-Fi a filled table is not touched, and the stored update
			// time is not rewritten either.
			if (netType == ConnectivityManager.TYPE_WIFI) {
				updateCheckupSick();
				saveUpdateTime();
			}
		}
		
		abnormalCategoryReady=true;

		boolean abnormalCategoryEmpty = ExamDatabase.getInstance(getApplicationContext()).isTableEmpty("t_tjycjd_category");
		if (abnormalCategoryEmpty) {
			syncAbnormalCategory();
		} 
		
		abnormalSickReady=true;
		
		boolean abnormalSickEmpty = ExamDatabase.getInstance(getApplicationContext()).isTableEmpty("t_tjycjd_sick");
		if (abnormalSickEmpty) {
			syncAbnormalSick();
			saveUpdateTime();
		} else {
			if (netType == ConnectivityManager.TYPE_WIFI) {
				updateAbnormalSick();
				saveUpdateTime();
			}
		}
		
		abnormalSickDone=true;
		
		// These two flags stay false until both disease steps have finished, even though the
		// checkup steps ran first.
		checkupCategoryReady=true;
		checkupSickReady=true;
		
		syncing=true;
		
		try {
			// Closes the shared database instance once all steps are done; the next run obtains it
			// again through getInstance.
			if (ExamDatabase.getInstance(getApplicationContext()) != null) {
				ExamDatabase.getInstance(getApplicationContext()).close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Replaces the whole contents of t_baike_updateTime with one row holding updateTime, so the
	 * table never keeps more than the latest stamp.
	 */
	private void saveUpdateTime(){
		SQLiteDatabase session = null;
		boolean transactionSuccessFul = false;
		try{
			session = ExamDatabase.getInstance(getApplicationContext()).getDatabase();
			if(session != null){
				session.beginTransaction();
				// Set as soon as the transaction begins, not when it succeeds. It is passed with
				// the session to DbCloser.closeTransaction in the finally block.
				transactionSuccessFul = true;
				session.delete("t_baike_updateTime",null,null);
				ContentValues values = ContentValuesBuilder.timeValues(updateTime);
				session.insert("t_baike_updateTime", null, values);
				// Reached only if the delete and the insert both completed. An exception skips it,
				// and the error is logged.
				session.setTransactionSuccessful();
			}
		}catch(Exception e){
			DebugLog.printErr("删除t_baike_updateTime数据出错: " + e.toString());
			e.printStackTrace();
		}finally{
			DbCloser.closeTransaction(session, transactionSuccessFul);
		}
	}
	
	
	/**
	 * Fetches the checkup category list and inserts every item. It returns the list whether or not
	 * rows were written, including null or empty results, which matches the argument the
	 * child-sync methods take.
	 */
	private CategoryList syncCheckupCategory() {
		SQLiteDatabase session = null;
		CategoryList categoryList = ApiClient.getInstance().getCategoryList(UrlConfig.tjxmCategoryUrl, sickTypeId);
		// The request is built again here only to produce the log text; it does not trigger a
		// second download.
		DebugLog.printLong("下载体检百科分类: " + SoapRequestBuilder.buildCategoryListRequest(UrlConfig.tjxmCategoryUrl, sickTypeId));
		// A null or empty response writes nothing, so the table stays empty and the next run tries
		// again.
		if (categoryList != null && categoryList.data != null && categoryList.data.size() != 0) {
			boolean transactionSuccessFul = false;
			try {
				session = ExamDatabase.getInstance(getApplicationContext()).getDatabase();
				if (session != null) {
					session.beginTransaction();
					transactionSuccessFul = true;
					for (CategoryItem item : categoryList.data) {
						ContentValues values = ContentValuesBuilder.patientValues(item);
						session.insert("t_tjxm_category", null, values);
					}
					session.setTransactionSuccessful();
				}
			} catch (Exception e) {
				DebugLog.printLong("后台服务插入数据到表t_tjxm_category出错: " + e.toString());
				e.printStackTrace();
			} finally {
				DbCloser.closeTransaction(session, transactionSuccessFul);
			}
		}
		
		return categoryList;
	}
	
	/**
	 * Loads the full checkup disease list as a single request, using pageSize 10000 and pageIndex
	 * 1. The pageIndex field is never advanced, so only the first page is fetched.
	 */
	private void syncCheckupSick(){
		SQLiteDatabase session = null;
		GetSickList baikeList = ApiClient.getInstance().getSickList(UrlConfig.tjxmListUrl, sickTypeId, null, null, pageSize, pageIndex);
		DebugLog.printLong("下载体检百科索引(疾病)列表: "+ SoapRequestBuilder.buildSickListRequest(UrlConfig.tjxmListUrl, sickTypeId, null, null, pageSize, pageIndex));
		if(baikeList != null && baikeList.data !=null && baikeList.data.size() != 0){
			boolean transactionSuccessFul = false;
			try{
				session = ExamDatabase.getInstance(getApplicationContext()).getDatabase();
				if(session != null){
					session.beginTransaction();
					transactionSuccessFul = true;
					for(BaikeItem item : baikeList.data){
						ContentValues values = ContentValuesBuilder.recordValues(item);
						session.insert("t_tjbk_sick", null, values);
					}
					session.setTransactionSuccessful();
				}
			}catch(Exception e){
				DebugLog.printLong("后台服务插入数据到表t_tjbk_sick出错: " + e.toString());
				e.printStackTrace();
			}finally{
				DbCloser.closeTransaction(session, transactionSuccessFul);
			}
		}
	}
	
	
	/**
	 * For each category, fetches the disease entries linked to it and stores category-entry pairs.
	 * Every network call happens inside one open transaction, so an exception in any category
	 * skips setTransactionSuccessful for the whole batch.
	 */
	private void syncCheckupCategoryChild(CategoryList categoryList){
		if (categoryList != null && categoryList.data != null && categoryList.data.size() != 0) {
			DebugLog.printLong("下载体检百科分类子列表(正在遍历下载。。。) ");
			boolean transactionSuccessFul = false;
			SQLiteDatabase session = null;
			try {
				session = ExamDatabase.getInstance(getApplicationContext()).getDatabase();
				if (session != null) {
					session.beginTransaction();
					transactionSuccessFul = true;
					for (CategoryItem categoryItem : categoryList.data) {
						GetSickList baikeList = ApiClient.getInstance().getSickList(UrlConfig.tjxmListGeneUrl, sickTypeId, null, categoryItem.id, pageSize, pageIndex);
						SoapRequestBuilder.buildSickListRequest(UrlConfig.tjxmListGeneUrl, sickTypeId, null, categoryItem.id, pageSize, pageIndex);
						// A category whose list is null or empty adds no rows, and the loop moves
						// on to the next category.
						if (baikeList != null && baikeList.data != null && baikeList.data.size() != 0) {
							for (BaikeItem baikeItem : baikeList.data) {
								ContentValues values = ContentValuesBuilder.linkedRecordValues(categoryItem, baikeItem);
								session.insert("t_tjxm_category_child", null, values);
							}
						}
					}
					session.setTransactionSuccessful();
				}
			} catch (Exception e) {
				DebugLog.printLong("后台服务插入数据到表t_tjxm_category_child出错: " + e.toString());
				e.printStackTrace();
			} finally {
				DbCloser.closeTransaction(session, transactionSuccessFul);
			}
		}
	}
	
	/**
	 * Follows the same steps as syncCheckupCategory, but uses the abnormal-result URL, the
	 * patientValuesAlt mapping and the t_tjycjd_category table.
	 */
	private CategoryList syncAbnormalCategory(){
		SQLiteDatabase session = null;
		CategoryList categoryList = ApiClient.getInstance().getCategoryList(UrlConfig.abnormalCategoryUrl, sickTypeId);
		DebugLog.printLong("下载体检异常解读分类: " + SoapRequestBuilder.buildCategoryListRequest(UrlConfig.abnormalCategoryUrl, sickTypeId));
		if (categoryList != null && categoryList.data != null && categoryList.data.size() != 0) {
			boolean transactionSuccessFul = false;
			try {
				session = ExamDatabase.getInstance(getApplicationContext()).getDatabase();
				if (session != null) {
					session.beginTransaction();
					transactionSuccessFul = true;
					for (CategoryItem item : categoryList.data) {
						ContentValues values = ContentValuesBuilder.patientValuesAlt(item);
						session.insert("t_tjycjd_category", null, values);
					}
					session.setTransactionSuccessful();
				}
			} catch (Exception e) {
				DebugLog.printLong("后台服务插入数据到表t_tjycjd_category出错: " + e.toString());
				e.printStackTrace();
			} finally {
				DbCloser.closeTransaction(session, transactionSuccessFul);
			}
		}
		return categoryList;
	}
	
	/**
	 * Unlike syncCheckupCategoryChild, this opens a separate transaction for each category that
	 * returns entries. A failure loses only that category's rows, and the categories already
	 * committed are kept.
	 */
	private void syncAbnormalCategoryChild(CategoryList categoryList){
		if (categoryList != null && categoryList.data != null && categoryList.data.size() != 0) {
			for (CategoryItem categoryItem : categoryList.data) {
				GetSickList baikeList = ApiClient.getInstance().getSickList(UrlConfig.sickListGeneUrl, sickTypeId, null, categoryItem.id, pageSize, pageIndex);
				if (baikeList != null && baikeList.data != null && baikeList.data.size() != 0) {
					boolean transactionSuccessFul = false;
					SQLiteDatabase session = null;
					try {
						session = ExamDatabase.getInstance(getApplicationContext()).getDatabase();
						if (session != null) {
							session.beginTransaction();
							transactionSuccessFul = true;
							for (BaikeItem baikeItem : baikeList.data) {
								ContentValues values = ContentValuesBuilder.linkedRecordValuesAlt(categoryItem, baikeItem);
								session.insert("t_tjycjd_category_child", null, values);
							}
							session.setTransactionSuccessful();
						}
					} catch (Exception e) {
						e.printStackTrace();
						DebugLog.printLong("后台服务插入数据到表t_tjycjd_category_child出错: " + e.toString());
					} finally {
						DbCloser.closeTransaction(session, transactionSuccessFul);
					}
				}
			}
		}
	}

	/**
	 * Full load of the abnormal-result disease list, with the same single-page request and
	 * all-or-nothing transaction as syncCheckupSick.
	 */
	private void syncAbnormalSick(){
		SQLiteDatabase session = null;
		GetSickList baikeList = ApiClient.getInstance().getSickList(UrlConfig.sickListApiUrl, sickTypeId, null, null, pageSize, pageIndex);
		DebugLog.printLong("下载体检异常解读索引(疾病)列表: "+ SoapRequestBuilder.buildSickListRequest(UrlConfig.sickListApiUrl, sickTypeId, null, null, pageSize, pageIndex));
		if(baikeList != null && baikeList.data !=null && baikeList.data.size() != 0){
			boolean transactionSuccessFul = false;
			try{
				session = ExamDatabase.getInstance(getApplicationContext()).getDatabase();
				if(session != null){
					session.beginTransaction();
					transactionSuccessFul = true;
					for(BaikeItem item : baikeList.data){
						ContentValues values = ContentValuesBuilder.recordValuesAlt(item);
						session.insert("t_tjycjd_sick", null, values);
					}
					session.setTransactionSuccessful();
				}
			}catch(Exception e){
				e.printStackTrace();
				DebugLog.printLong("后台服务插入数据到表t_tjycjd_sick出错: " + e.toString());
			}finally{
				DbCloser.closeTransaction(session, transactionSuccessFul);
			}
		}
	}
	
	/**
	 * Applies changes published since the stored update time. If no time is stored, nothing is
	 * requested.
	 */
	private void updateCheckupSick(){
		SQLiteDatabase session = null;
		boolean transactionSuccessFul = false;
		String latestTime = ExamDatabase.getInstance(getApplicationContext()).getLatestUpdateTime();
		if(!TextUtils.isEmpty(latestTime)){
			// Each returned item is a changed entry; its deleted flag tells whether it should be
			// removed or stored again.
			GetSickList baikeList = ApiClient.getInstance().getChangedSickList(UrlConfig.sickChangedListUrl, sickTypeId, latestTime);
			if(baikeList != null && baikeList.data != null && baikeList.data.size() != 0){
				GetSickList data = new GetSickList();
				data.data = new ArrayList<BaikeItem>();
				
				try{
					session = ExamDatabase.getInstance(getApplicationContext()).getDatabase();
					if (session != null) {
						session.beginTransaction();
						transactionSuccessFul = true;
						for (BaikeItem baikeItem : baikeList.data) {
							try {
								// Deleting by ID first and then inserting means an edited entry
								// replaces its old row rather than duplicating it. Example: items
								// A (edited) and B (deleted=true) both lose their rows, and only A
								// is inserted again.
								session.delete("t_tjbk_sick", "ID=?", new String[] { SafeStringCodec.encodeOrEmpty(baikeItem.id) });
								// Only items whose delete did not throw are queued for
								// re-insertion, so a failed delete cannot leave two rows with one
								// ID.
								data.data.add(baikeItem);
							} catch (Exception e) {
								// The catch sits inside the loop, so one failing item is logged
								// and the remaining items are still processed.
								DebugLog.printErr("删除体检百科疾病变更数据出错,错误条目:"+baikeItem.name+" ,错误原因: "+e.toString());
							}
						}
						if (data.data.size() != 0) {
							for (BaikeItem baikeItem : data.data) {
								// Entries flagged deleted are left out here, so for them the
								// delete above is the whole update.
								if (baikeItem != null && !baikeItem.deleted) {
									try {
										ContentValues recordValues = ContentValuesBuilder.recordValues(baikeItem);
										session.insert("t_tjbk_sick", null, recordValues);
									} catch (Exception e) {
										DebugLog.printErr("插入体检百科疾病变更数据出错,错误条目: "+baikeItem.name+" ,错误原因: "+e.toString());
									}
								}
							}
						}
						
						// Reached even when some per-item deletes or inserts failed, because those
						// errors were caught inside the loops; the batch keeps every item that
						// succeeded.
						session.setTransactionSuccessful();
					}
				}catch(Exception e){
					DebugLog.printErr("体检百科疾病变更数据出错: " + e.toString());
				}finally{
					DbCloser.closeTransaction(session, transactionSuccessFul);
				}
			}
		}
	}
	
	
	
/**
 * Same delete-then-reinsert update as updateCheckupSick, applied to t_tjycjd_sick with the
 * abnormal changed-list call and the recordValuesAlt mapping.
 */
private void updateAbnormalSick(){
		
		SQLiteDatabase session = null;
		boolean transactionSuccessFul = false;
		String latestTime = ExamDatabase.getInstance(getApplicationContext()).getLatestUpdateTime();
        if(!TextUtils.isEmpty(latestTime)){
        	GetSickList baikeList = ApiClient.getInstance().getChangedAbnormalSickList(UrlConfig.abnormalSickChangedListUrl, sickTypeId, latestTime);
    		if(baikeList != null && baikeList.data != null && baikeList.data.size() != 0){
    			GetSickList data = new GetSickList();
    			data.data = new ArrayList<BaikeItem>();
    			try{
    				session = ExamDatabase.getInstance(getApplicationContext()).getDatabase();
    				if(session != null){
    					session.beginTransaction();
    					transactionSuccessFul = true;
    					for(BaikeItem baikeItem : baikeList.data){
    						try{
    							session.delete("t_tjycjd_sick", "ID=?", new String[]{SafeStringCodec.encodeOrEmpty(baikeItem.id)});
    							data.data.add(baikeItem);
    						}catch(Exception e){
    							DebugLog.printErr("删除体检异常解读疾病变更数据出错,错误条目:"+baikeItem.name+" ,错误原因: "+e.toString());
    						}
    					}
    					if(data.data.size() != 0){
    						for(BaikeItem baikeItem : data.data){
    							if(baikeItem != null && !baikeItem.deleted){
    								try{
    									ContentValues recordValues = ContentValuesBuilder.recordValuesAlt(baikeItem);
    									session.insert("t_tjycjd_sick", null, recordValues);
        							}catch(Exception e){
        								DebugLog.printErr("插入体检异常解读疾病变更数据出错,错误条目: "+baikeItem.name+" ,错误原因: "+e.toString());
        							}
        						}
    						}
    					}
    					session.setTransactionSuccessful();
    				}
    			}catch(Exception e){
    				DebugLog.printErr("体检异常解读疾病变更数据出错: " + e.toString());
    			}finally{
    				DbCloser.closeTransaction(session, transactionSuccessFul);
    			}
    		}
        }
	}
	
	/**
	 * Puts every flag back to true whenever the service is destroyed, so a run that stopped midway
	 * does not leave any flag stuck at false.
	 */
	@Override
	public void onDestroy() {	
		syncing=true;
		
		baikeReady=true;
		
		checkupCategoryReady=true;
		
		abnormalCategoryReady=true;
		
		abnormalSickReady=true;
		
		checkupSickReady=true;
		
		abnormalSickDone=true;
		
		DebugLog.printLong("获取百科列表Service结束!");
		
		super.onDestroy();
	}
}
