/*
 * Synchronises the drug encyclopedia cache on IntentService's worker thread. It reads the cached
 * category object and the drug list from files, asks the API for changes since the stored
 * updateTime, and merges the returned categories, subcategories and drugs by their code or name
 * fields. Both files are written back when the server returned any data. hasUpdated limits work to
 * one sync per service lifetime, and the static isRunning reports whether an instance is alive.
 */
package cn.com.lanrerex.patient.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.api.NetworkClient;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.entity.DrugCache;
import cn.com.lanrerex.patient.entity.DrugQueryResult;
import cn.com.lanrerex.patient.enumclass.YPBKType;
import cn.com.lanrerex.patient.reflect.BK_YPFL;
import cn.com.lanrerex.patient.reflect.BK_YPXXFL;
import cn.com.lanrerex.patient.reflect.BK_YPXXX;
import cn.com.lanrerex.patient.util.BaikeUtils;
import cn.com.lanrerex.patient.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 药品百科
 */
public class DrugEncyclopediaService extends IntentService
{
	/**
	 * Set when an intent is handled and cleared only in onDestroy, so it stays true while the
	 * service is alive.
	 */
	public static boolean isRunning = false;

	/*数据是否已经更新过*/
	private boolean hasUpdated = false;

	public DrugEncyclopediaService()
	{
		// IntentService uses this string to name its worker thread.
		super("");
	}

	public DrugEncyclopediaService(String appName)
	{
		super(appName);
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
		isRunning = true;

		// A second intent handled in the same lifetime does nothing; onDestroy resets the flag
		// once the queue drains.
		if (!hasUpdated) {
			/*分类，包括子类*/
			DrugCache mBKYPFLInfo = (DrugCache) FileUtils.readSingleObject(BaikeUtils.getDrugCategoryFile(getApplicationContext()));

			DebugLog.logError("执行药品百科更新数据(上次更新时间: " + (mBKYPFLInfo == null ? "mBKYPFLInfo=null" : (mBKYPFLInfo.updateTime == null ? "null" : mBKYPFLInfo.updateTime)) + ")");
			// With no cached category object on disk, no sync happens at all.
			if (mBKYPFLInfo != null) {
				/*第一次更新药品百科*/
				if (TextUtils.isEmpty(mBKYPFLInfo.updateTime)) {
					// An empty updateTime clears both file caches and nulls the in-memory lists,
					// so they are rebuilt from the sync result alone.
					BaikeUtils.clearDrugCategoryCache(getApplicationContext());
					mBKYPFLInfo.drugCategories = null;
					mBKYPFLInfo.subCategories = null;

					BaikeUtils.clearDrugInfoCache(getApplicationContext());

				}

				/*药品相关信息*/
				List<BK_YPXXX> ypxxxList = FileUtils.readObjectList(BaikeUtils.getDrugInfoFile(getApplicationContext()));
				// A missing drug file gives an empty list, so every drug returned is added without
				// filtering.
				if (ypxxxList == null) {
					ypxxxList = new ArrayList<BK_YPXXX>();
				}
				DrugQueryResult result = null;

				/*同步百科数据*/
				result = ApiClient.getInstance().syncDrugs(BaikeUtils.buildDrugSyncParams(mBKYPFLInfo.updateTime, YPBKType.TYPE_NULL), (NetworkClient.Callback) null);
				// Set before the result is checked, so a failed request is not retried until the
				// service is destroyed and started again.
				hasUpdated = true;
				// Only status code 0 is merged; any other result leaves memory and files
				// unchanged.
				if (result != null && result.status != null && result.status.code == 0) {
					/*分类*/
					if (mBKYPFLInfo.drugCategories == null) {
						mBKYPFLInfo.drugCategories = new ArrayList<BK_YPFL>();
					}
					/*子分类*/
					if (mBKYPFLInfo.subCategories == null) {
						mBKYPFLInfo.subCategories = new ArrayList<BK_YPXXFL>();
					}
					boolean isExsit = false;
					if (result.categories != null && result.categories.size() > 0) {
						/*新的数据合并到缓存中，并保存起来*/
						if (mBKYPFLInfo.drugCategories.size() > 0) {

							/*找到需要添加到缓存数据中的分类*/
							List<BK_YPFL> addIds = new ArrayList<BK_YPFL>();
							// Adds only codes not already cached, skipping null or empty codes:
							// cache {A,B} and result {B,C,""} adds just C.
							for (BK_YPFL ypfl : result.categories) {
								if (ypfl == null || TextUtils.isEmpty(ypfl.YPFLBH)) {
									continue;
								}
								isExsit = false;
								for (BK_YPFL item : mBKYPFLInfo.drugCategories) {
									if (item != null && !TextUtils.isEmpty(item.YPFLBH) && item.YPFLBH.equals(ypfl.YPFLBH)) {
										isExsit = true;
										break;
									}
								}
								if (!isExsit) {
									addIds.add(ypfl);
								}
							}

							mBKYPFLInfo.drugCategories.addAll(addIds);
						}
						/*缓存中数据为空，直接把同步到的数据保存起来*/
						else {

							// When the cache is empty, the result is copied as is, including
							// entries with null or empty codes.
							mBKYPFLInfo.drugCategories.clear();
							mBKYPFLInfo.drugCategories.addAll(result.categories);
						}
					}
					if (result.subCategories != null && result.subCategories.size() > 0) {
						/*新的数据合并到缓存中，并保存起来*/
						if (mBKYPFLInfo.subCategories.size() > 0) {

							/*找到需要添加到缓存数据中的分类*/
							List<BK_YPXXFL> addIds = new ArrayList<BK_YPXXFL>();
							for (BK_YPXXFL ypfl : result.subCategories) {
								if (ypfl == null || TextUtils.isEmpty(ypfl.YPXXFLBH)) {
									continue;
								}
								isExsit = false;
								for (BK_YPXXFL item : mBKYPFLInfo.subCategories) {
									if (item != null && !TextUtils.isEmpty(item.YPXXFLBH) && item.YPXXFLBH.equals(ypfl.YPXXFLBH)) {
										isExsit = true;
										break;
									}
								}
								if (!isExsit) {
									addIds.add(ypfl);
								}
							}

							mBKYPFLInfo.subCategories.addAll(addIds);
						}
						/*缓存中数据为空，直接把同步到的数据保存起来*/
						else {
							mBKYPFLInfo.subCategories.clear();
							mBKYPFLInfo.subCategories.addAll(result.subCategories);

						}
					}

					if (result.drugs != null && result.drugs.size() > 0) {
						/*新的数据合并到缓存中，并保存起来*/
						if (ypxxxList.size() > 0) {

							/*找到需要添加到缓存数据中的药品*/
							List<BK_YPXXX> addIds = new ArrayList<BK_YPXXX>();
							for (BK_YPXXX ypfl : result.drugs) {
								if (ypfl == null || TextUtils.isEmpty(ypfl.YPMC)) {
									continue;
								}
								isExsit = false;
								for (BK_YPXXX item : ypxxxList) {
									// Drugs are matched by name, so two drugs with the same name
									// count as one.
									if (item != null && !TextUtils.isEmpty(item.YPMC) && item.YPMC.equals(ypfl.YPMC)) {
										isExsit = true;
										break;
									}
								}
								if (!isExsit) {
									addIds.add(ypfl);
								}
							}

							ypxxxList.addAll(addIds);
						}
						/*缓存中数据为空，直接把同步到的数据保存起来*/
						else {
							ypxxxList.addAll(result.drugs);
						}
						// Sorted only when drugs arrived. updateTime is then set in memory, but
						// files are written only if at least one of the three lists is non-empty,
						// so a sync with no changes keeps the old stored time for the next run.
						ypxxxList = BaikeUtils.sortDrugs(ypxxxList);
					}
					/*保存本次更新的时间*/
					mBKYPFLInfo.updateTime = result.updateTime;
					/*没有新数据时不写本地缓存*/
					if (!(result.categories == null || result.categories.size() == 0) || (!(result.subCategories == null || result.subCategories.size() == 0)) || (!(result.drugs == null || result.drugs.size() == 0))) {
						/*保存分类信息*/
						FileUtils.writeObject(BaikeUtils.getDrugCategoryFile(getApplicationContext()), mBKYPFLInfo);
						/*保存药品信息*/
						FileUtils.writeObjectList(BaikeUtils.getDrugInfoFile(getApplicationContext()), ypxxxList);
					}

				}
			}
		}

	}

	@Override
	public void onDestroy()
	{
		isRunning = false;
		/*下次启动此服务时要重新查询*/
		hasUpdated = false;
		super.onDestroy();
	}
}
