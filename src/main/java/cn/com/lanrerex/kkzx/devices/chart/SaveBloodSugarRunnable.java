/*
 * Merges downloaded blood sugar records into the local database for one member on a worker thread.
 * Each record is converted to a BloodSugar entity and matched to stored rows by bp_id. A match
 * with a newer update time goes to updateSugars, and a record with no match goes to insertSugars.
 * The listener's onStart and onFinish are posted to the Activity's UI thread, and the run is timed
 * with TimeUsage keyed by the thread id.
 */
package cn.com.lanrerex.kkzx.devices.chart;

import android.app.Activity;

import cn.com.lanrerex.kkzx.base.common.DebugLog;
import cn.com.lanrerex.kkzx.base.entity.MemberInfo;
import cn.com.lanrerex.kkzx.base.util.TimeUsage;
import cn.com.lanrerex.kkzx.devices.dbModels.BloodSugar;
import cn.com.lanrerex.kkzx.devices.models.WLW_SBCL_XT;

import com.lidroid.xutils.exception.DbException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 保存血糖数据
 */
public class SaveBloodSugarRunnable implements Runnable {

	/**
	 * Held weakly so a queued save does not keep a closed Activity alive. If the Activity is gone
	 * when the save starts, nothing is saved and onFinish is not sent.
	 */
	WeakReference<Activity> activityRef;
	List<WLW_SBCL_XT> records;
	MemberInfo memberInfo;
	DeviceDataManager.LoadCallback listener;

	public SaveBloodSugarRunnable(Activity activity, List<WLW_SBCL_XT> records, MemberInfo memberInfo, DeviceDataManager.LoadCallback listener) {
		activityRef = new WeakReference<Activity>(activity);
		this.records = records;
		this.memberInfo = memberInfo;
		this.listener = listener;
	}

	@Override
	public void run() {
		// 记录当前线程开始时间
		TimeUsage.markId(((int) Thread.currentThread().getId()));

		// 切换至主线程通知开始
		if (listener != null && activityRef.get() != null) {
			activityRef.get().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					listener.onStart();
				}
			});
		}

		if (activityRef.get() != null) {
			try {
				List<BloodSugar> insertList = new ArrayList<BloodSugar>();
				List<BloodSugar> updateList = new ArrayList<BloodSugar>();

				List<BloodSugar> dbResults = DeviceDataManager.getAllSugars(activityRef.get(), memberInfo);

				// A null result leaves nothing to compare against, so every record is inserted.
				if (dbResults == null) {
					for (WLW_SBCL_XT record : records) {
						BloodSugar sugar = record.toDBEntity();

						String userid = memberInfo.userId;
						String memberId = memberInfo.memberId;
						String memberRelationId = memberInfo.memberRelationId;

						// 设置member/user信息
						sugar.setUserid(userid);
						sugar.setMemberid(memberId);
						sugar.setMemberRelationId(memberRelationId);

						insertList.add(sugar);
					}
				} else {
					for (WLW_SBCL_XT record : records) {
						BloodSugar sugar = record.toDBEntity();
						boolean needInsert = true;

						for (BloodSugar stored : dbResults) {
							if (stored.getBp_id().equals(sugar.getBp_id())) {
								needInsert = false;
								// 检测更新时间
								long dbUpdateTime = Long.parseLong(stored.getUpdateTime());
								long netUpdateTime = Long.parseLong(sugar.getUpdateTime());

								// 若数据库更新时间早，则需要update
								if (dbUpdateTime < netUpdateTime) {
									sugar.setId(stored.getId());

									String userid = memberInfo.userId;
									String memberId = memberInfo.memberId;
									String memberRelationId = memberInfo.memberRelationId;

									// 设置member/user信息
									sugar.setUserid(userid);
									sugar.setMemberid(memberId);
									sugar.setMemberRelationId(memberRelationId);

									updateList.add(sugar);
								}

								// Stops at the first stored row with the same bp_id, so later
								// stored rows with that id are not compared.
								break;
							}
						}

						if (needInsert) {
							String userid = memberInfo.userId;
							String memberId = memberInfo.memberId;
							String memberRelationId = memberInfo.memberRelationId;

							// 设置member/user信息
							sugar.setUserid(userid);
							sugar.setMemberid(memberId);
							sugar.setMemberRelationId(memberRelationId);

							insertList.add(sugar);
						}
					}
				}

				// 处理更新
				DeviceDataManager.updateSugars(activityRef.get(), updateList);

				// 处理插入
				DeviceDataManager.insertSugars(activityRef.get(), insertList);
			} catch (DbException e) {
				e.printStackTrace();
			}

			if (listener != null && activityRef.get() != null) {
				activityRef.get().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						listener.onFinish();
					}
				});
			}

			log("保存血糖时间");
			// 计算从开始至当前经过的时间
			TimeUsage.elapsedId(((int) Thread.currentThread().getId()));
		}
	}

	void log(String text) {
		DebugLog.logDebug(getClass() + ":" + text);
	}
}
