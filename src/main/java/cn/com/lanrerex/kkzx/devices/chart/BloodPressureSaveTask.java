/*
 * Saves downloaded blood-pressure records for one member into the local database from a worker
 * thread. run() posts the callback's onStart to the Activity's UI thread, loads the member's
 * stored rows and splits the incoming records into inserts and updates. It writes the updates
 * before the inserts, then posts onFinish. The Activity is held weakly, and once it is gone
 * nothing is written and no callback fires.
 */
package cn.com.lanrerex.kkzx.devices.chart;

import android.app.Activity;

import cn.com.lanrerex.kkzx.base.common.DebugLog;
import cn.com.lanrerex.kkzx.base.entity.MemberInfo;
import cn.com.lanrerex.kkzx.base.util.TimeUsage;
import cn.com.lanrerex.kkzx.devices.dbModels.BloodPressure;
import cn.com.lanrerex.kkzx.devices.models.WLW_SBCL_XY;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BloodPressureSaveTask implements Runnable {
	/**
	 * Weak, so a queued or running task does not keep a finished Activity in memory.
	 */
	WeakReference<Activity> activityRef;
	DeviceDBUtil.Callback callback;
	List<WLW_SBCL_XY> records;
	MemberInfo member;
	public BloodPressureSaveTask(Activity activity, List<WLW_SBCL_XY> records,MemberInfo member,
			DeviceDBUtil.Callback callback) {
		this.activityRef = new WeakReference<Activity>(activity);
		this.records = records;
		this.member = member;
		this.callback = callback;
	}

	@Override
	public void run() {
		if (callback != null && activityRef.get() != null) {
			activityRef.get().runOnUiThread(
					new SaveStartRunnable(this));
		}
		// All database calls use the Activity as their Context, so the whole save is skipped if
		// the Activity has been collected.
		if (activityRef.get() != null) {
			try {
				// 记录转换到本地数据库格式
				List<BloodPressure> insertList = new ArrayList<BloodPressure>();
				List<BloodPressure> listdata = DeviceDBUtil.getAllPressures(activityRef.get(),member);
				List<BloodPressure> updatelist = new ArrayList<BloodPressure>();
				// With no stored rows every record is new, so each one is stamped with the
				// member's ids and inserted without any matching.
				if(listdata==null){
					TimeUsage.markId((int)Thread.currentThread().getId());
					for(int i=0;i<records.size();i++){
						WLW_SBCL_XY item = records.get(i);
						BloodPressure result = item.toDBEntity();
						String userid = member.userId;
			            String memberid = member.memberId;
						String memberRelatoinId = member.memberRelationId;
						result.setUserid(userid);
						result.setMemberid(memberid);
						result.setMemberRelationId(memberRelatoinId);
						insertList.add(result);
					}
					logStep("转实体类的时间");
					TimeUsage.elapsedId((int)Thread.currentThread().getId());
				}else{
					// Each record is matched against the stored rows by bp_id. A match whose
					// stored updateTime is older becomes an update that reuses the stored primary
					// key, and a match whose stored updateTime is equal or newer is dropped. A
					// record with no match becomes an insert. Example: stored 100 and incoming 200
					// gives an update; incoming 100 is skipped.
					for(int i=0;i<records.size();i++){
						boolean ishastime = false;
						WLW_SBCL_XY item = records.get(i);
						BloodPressure result = item.toDBEntity();
						for(int j=0;j<listdata.size();j++){
							BloodPressure bloodPressure = listdata.get(j);
							if(bloodPressure.getBp_id().equals(result.getBp_id())){
								    ishastime = true;
									// Both updateTime strings must parse as long values.
									if(Long.parseLong(bloodPressure.getUpdateTime())<Long.parseLong(result.getUpdateTime())){
									result.setId(bloodPressure.getId());//id主键
									String userid1 = member.userId;
						            String memberid1 = member.memberId;
									String memberRelatoinId1 = member.memberRelationId;
									result.setUserid(userid1);
									result.setMemberid(memberid1);
									result.setMemberRelationId(memberRelatoinId1);
									updatelist.add(result);
									}
								break;
							}
						}
						if(!ishastime){
							String userid1 = member.userId;
				            String memberid1 = member.memberId;
				            String memberRelatoinId1 = member.memberRelationId;
				            result.setUserid(userid1);
						    result.setMemberid(memberid1);
						    result.setMemberRelationId(memberRelatoinId1);
							insertList.add(result);
						}
					}
					
				}
				TimeUsage.markId((int)Thread.currentThread().getId());
				logStep("存数据库时间:");
				
					
					DeviceDBUtil.updatePressures(activityRef.get(), updatelist);
					DeviceDBUtil.insertPressures(activityRef.get(),insertList);
				
					TimeUsage.elapsedId((int)Thread.currentThread().getId());
			} catch (com.lidroid.xutils.exception.DbException e) {
				e.printStackTrace();
			}
			if (callback != null && activityRef.get() != null) {
				activityRef.get().runOnUiThread(
						new SaveEndRunnable(this));
			}
		}
	}
	
	void logStep(String msg){
		DebugLog.logDebug(this.getClass()+":"+msg);
	}
}
