/*
 * Coordinates five RecordListAdapter processors for a family member's archive records. Most
 * operations wrap an OnAdapterChangedListener and apply it to each processor in the order the
 * constructor sets, while counts and checks loop over the processors directly. Deleting a record
 * goes to the server first. Then a worker thread clears the stored rows, rebuilds the results from
 * every processor and posts them back through the Handler. Report deletes also refresh the saved
 * hospital list, the push tags and a stored preference of hospital codes.
 */
package cn.com.lanrerex.patient.util;

import android.content.Context;
import android.os.Handler;

import cn.com.lanrerex.kkzx.HomePageActivity;
import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.base.RecordListAdapter;
import cn.com.lanrerex.patient.base.RecordListAdapter.OnAdapterChangedListener;
import cn.com.lanrerex.patient.callback.ProgressCallback;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.StorageUtil;
import cn.com.lanrerex.patient.entity.DzdaAdapterEntity;
import cn.com.lanrerex.patient.entity.DzdaResults;
import cn.com.lanrerex.patient.entity.HospitalInfo2;
import cn.com.lanrerex.patient.entity.RepInfo;
import cn.com.lanrerex.patient.enumclass.DzdaType;
import cn.com.lanrerex.patient.widget.JPushTagAliasCallback;
import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SyncManager {

	private List<RecordListAdapter<?>> processors;
	Context context;
	private Handler handler;

	public SyncManager(Context context) {
		this.context = context;
		// new Handler() binds to the calling thread's Looper, so the manager must be built on a
		// thread that has one. Results posted later run on that thread.
		handler = new Handler();
		processors = new ArrayList<RecordListAdapter<?>>();
		// The order of this list matters, because processRecords gives each record to the first
		// processor that accepts it.
		processors.add(new InformeHandler(context));
		processors.add(new InformeTimelineProvider(context));
		processors.add(new CaseHistoryHandler(context));
		processors.add(new PrescriptionRecordHandler(context));
		processors.add(new LabReportRecordHandler(context));
	}

	public void forEachProcessor(OnAdapterChangedListener receiver) {
		if (receiver == null || processors == null)
			return;
		for (RecordListAdapter<?> processor : processors) {
			receiver.onDataChanged(processor);
		}
	}

	public void broadcastEntity(final FamilyMember entity) {
		forEachProcessor(new BroadcastEntityVisitor(this, entity));
	}

	/** 删除一条档案记录（经各自的删除回调）。 */
	public void deleteRecord(final DzdaAdapterEntity adapterEntity,
			final ProgressCallback callback) {
		if (adapterEntity == null)
			return;
		// Records holding RepInfo data use DeleteReportCallback, which also resyncs hospitals
		// after the local delete. Any other record uses RemoveReportCallback.
		if (adapterEntity.data instanceof RepInfo) {
			adapterEntity.dateHelper.deleteOnServer(adapterEntity,
					new DeleteReportCallback(this, adapterEntity, callback));
		} else {
			adapterEntity.dateHelper.deleteOnServer(adapterEntity,
					new RemoveReportCallback(this, adapterEntity, callback));
		}
	}

	public DzdaResults removeStoredRecord(final DzdaAdapterEntity adapterEntity,
			ProgressCallback callback) {
		// After the stored rows are gone, every processor loads the member's remaining data into a
		// new DzdaResults. That object is returned and also posted to the callback.
		adapterEntity.dateHelper.deleteStoredRecords(adapterEntity);
		DzdaResults results = new DzdaResults();
		dispatchResult(adapterEntity.hyJtcy, results);
		if (callback != null) {
			handler.post(new ResultPoster(this, callback, results));
		}
		return results;
	}

	public void syncHospitals(List<RepInfo> repInfoList) {
		boolean nonChanged = true;
		// 更新保存的医院列表
		HashSet<HospitalInfo2> oldHospitals = new HashSet<HospitalInfo2>();
		HashSet<String> newHospitals = new HashSet<String>();
		// newHospitals collects the codes used for push tags. oldHospitals pairs code and address
		// so saved entries can be matched through HospitalInfo2's equals and hashCode.
		for (RepInfo entity : repInfoList) {
			newHospitals.add(entity.hospitalCode);
			oldHospitals.add(new HospitalInfo2(entity.hospitalCode,
					entity.hospitalHealthAddress));
		}
		new HospitalSyncTask(this, newHospitals).start();
		List<HospitalInfo2> oldHospitalList = StorageUtil
				.readHospitalInfo(context, BaseActivity.app.getLoginUser().userId);
		DebugLog.printLong("读取保存的医院列表：" + oldHospitalList.toString());
		int i = 0;
		// Drops saved hospitals that appear neither among the reports nor in the no-report list.
		// After remove(i), the i-- and i++ cancel out, so the element shifted into slot i is
		// checked next. With [A, B, C] and B removed at i = 1, C is then checked at i = 1.
		while (i < oldHospitalList.size()) {
			HospitalInfo2 hos = oldHospitalList.get(i);
			if (!oldHospitals.contains(hos)
					&& !HomePageActivity.getHospitalsWithoutReports().contains(hos)) {
				nonChanged = false;
				oldHospitalList.remove(i);
				i--;
			}
			i++;
		}
		// Storage is rewritten only when an entry was removed.
		if (!nonChanged) {
			StorageUtil.saveHospitalInfo(context, BaseActivity.app.getLoginUser().userId,
					oldHospitalList);
		}
	}

	static void setPushTags(Context context, HashSet<String> tags) {
		JPushInterface.setAliasAndTags(context, null,
				JPushInterface.filterValidTags(tags),
				new JPushTagAliasCallback(context,
						BaseActivity.getUserPreferences(context)));
	}

	public static void syncPushTags(Context context) {
		// Does nothing without a logged-in user. Otherwise it hands an empty set and the user id
		// to HospitalCodesLoader on its own thread.
		if (BaseActivity.app == null || BaseActivity.app.getLoginUser() == null)
			return;
		String userId = BaseActivity.app.getLoginUser().userId;
		HashSet<String> newHospitals = new HashSet<String>();
		new HospitalCodesLoader(context, newHospitals, userId).start();
	}

	public void saveHospitalIds(List<RepInfo> repInfoList) {
		if (repInfoList == null)
			return;
		HashSet<String> newHospitals = new HashSet<String>();
		for (RepInfo repInfo : repInfoList) {
			newHospitals.add(repInfo.hospitalCode);
		}
		// HashSet.toString gives "[a, b]", and removing spaces and the brackets stores "a,b". An
		// empty list stores the empty string. The order follows the set, not the reports, and
		// spaces inside codes are removed too.
		String codes = newHospitals.toString().replace(" ", "");
		codes = codes.substring(1, codes.length() - 1);
		BaseActivity.preferences.edit().putString("InformeHospitals", codes).commit();
	}

	public void dispatchResult(final FamilyMember entity,
			final DzdaResults results) {
		OnAdapterChangedListener receiver = new OnAdapterChangedListener() {

			@Override
			public void onDataChanged(RecordListAdapter<?> adapter) {
				adapter.loadAllInto(entity, results);
			}
		};
		forEachProcessor(receiver);
	}

	@SuppressWarnings("unchecked")
	public void dispatchResultByType(final FamilyMember entity,
			final DzdaType type, final DzdaResults results) {
		OnAdapterChangedListener receiver = new OnAdapterChangedListener() {

			@Override
			public void onDataChanged(RecordListAdapter<?> adapter) {
				// Only the processor of the given type gets its node cache entry for this member's
				// hyId replaced with the matching node list.
				if (adapter.getType() == type) {
					adapter.nodeCache.put(entity.hyId,
							(List) results.nodeList(type));
				}
			}
		};
		forEachProcessor(receiver);
	}

	public int countEntities(FamilyMember entity) {
		int count = 0;
		for (RecordListAdapter<?> processor : processors) {
			// Sums each processor's total for the member. The loop skips the null check that
			// forEachProcessor makes.
			count += processor.getTotalCount(entity);
		}
		return count;
	}

	public int countByType(FamilyMember entity, DzdaType type) {
		int count = 0;
		for (RecordListAdapter<?> processor : processors) {
			count += processor.getCount(entity, type);
		}
		return count;
	}

	public void dispatchSave(final FamilyMember familyMember,
			DzdaResults dzdaResultValue) {
		OnAdapterChangedListener receiver = new InsertIfMissingCallback(this,
				dzdaResultValue, familyMember);
		forEachProcessor(receiver);
	}

	public boolean allValid(DzdaResults result) {
		for (RecordListAdapter<?> processor : processors) {
			// Returns true only when every processor can expand the result.
			if (processor.canExpand(result)) {
				continue;
			}
			return false;
		}
		return true;
	}

	public boolean anyMatches(DzdaResults resultValue) {
		for (RecordListAdapter<?> processor : processors) {
			// Returns true at the first processor that reports the node as removable.
			if (processor.isNodeRemovable(resultValue))
				return true;
		}
		return false;
	}

	public void dispatchList(DzdaResults resultValue,
			List<DzdaAdapterEntity> list) {
		forEachProcessor(new BroadcastListVisitor(this, resultValue, list));
	}

	public void processRecords(List<DzdaAdapterEntity> currentList) {
		for (DzdaAdapterEntity adapterEntity : currentList) {
			// Null entries are skipped, and an entry that no processor accepts is left unhandled.
			if (adapterEntity == null)
				continue;
			// 交给第一个接受该条目的处理器
			for (RecordListAdapter<?> proc : processors) {
				if (proc.acceptNode(adapterEntity))
					break;
			}
		}
	}

}
