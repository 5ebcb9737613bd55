/*
 * Adapts DABLInfo records to the shared RecordListAdapter machinery: it counts and loads them from
 * RecordRepository for a FamilyMember, binds them into list rows and timeline rows, and saves,
 * updates, clears or deletes the stored copies. Between calls the records travel in the
 * dablInfoList field of DzdaResults, which the load, copy, save and node methods read or replace.
 * Every record reports DzdaType.BL, so calls filtered by type return data only for that type.
 * Deleting on the server is handed to CaseHistoryLoadTask through a CallbackTask.
 */
package cn.com.lanrerex.patient.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.com.lanrerex.kkzx.ElectronicCaseHistoryMainActivity;
import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.patient.adapter.HealthRecordAdapter;
import cn.com.lanrerex.patient.adapter.HomePageAdapter;
import cn.com.lanrerex.patient.base.RecordListAdapter;
import cn.com.lanrerex.patient.callback.TaskCallback;
import cn.com.lanrerex.patient.common.AnalyticsHelper;
import cn.com.lanrerex.patient.db.RecordRepository;
import cn.com.lanrerex.patient.entity.ApiResult;
import cn.com.lanrerex.patient.entity.DzdaAdapterEntity;
import cn.com.lanrerex.patient.entity.DzdaResults;
import cn.com.lanrerex.patient.enumclass.DzdaType;
import cn.com.lanrerex.patient.reflect.DABLInfo;
import cn.com.lanrerex.patient.task.CallbackTask;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

public class CaseHistoryHandler extends RecordListAdapter<DABLInfo> {

	public CaseHistoryHandler(Context context) {
		super(context);
	}

	@Override
	public String getNumberLabel() {
		return getContext().getString(R.string.case_history_id);
	}

	@Override
	public String getDateLabel() {
		return getContext().getString(R.string.inspection_date);
	}

	/**
	 * Only BL has a count; any other type, including null, gives 0 and does not touch the
	 * repository.
	 */
	@Override
	public int getCount(FamilyMember member, DzdaType type) {
		if (DzdaType.BL.equals(type)) {
			return getTotalCount(member);
		}
		return 0;
	}

	@Override
	public List<DABLInfo> loadItems(FamilyMember member, DzdaType type) {
		// Any type but BL yields a new empty list rather than null, so callers can iterate the
		// result without a null check.
		if (DzdaType.BL.equals(type)) {
			return loadAll(member);
		}
		return new ArrayList<DABLInfo>();
	}

	@Override
	public void loadItemsInto(FamilyMember member, DzdaType type, DzdaResults results) {
		// Replaces whatever list the results held; nothing is merged.
		results.dablInfoList = loadItems(member, type);
	}

	@Override
	public void bindRecordRow(DzdaAdapterEntity item,
			HealthRecordAdapter.ViewHolder holder) {
		DABLInfo dablInfo = (DABLInfo) item.data;
		// An empty or null hospital name or sex falls back to a string resource; name and number
		// are shown as they are.
		holder.hospitalName
				.setText(TextUtils.isEmpty(dablInfo
						.getYYMC()) ? getContext().getString(
						R.string.text_not_filled_hospital) : dablInfo
						.getYYMC());
		holder.name.setText(dablInfo.getXM());
		holder.sex
				.setText(TextUtils.isEmpty(dablInfo
						.getXB()) ? getContext()
						.getString(R.string.text_unknown) : dablInfo
						.getXB());
		// List rows use the single-line date form.
		holder.time.setText(getDateText(item, false));
		holder.num.setText(dablInfo
				.getBLH());
		holder.hospitalIcon
				.setImageResource(R.drawable.icon_informe_timeline_hospital_logo_default);
		holder.typeIcon
				.setImageResource(R.drawable.icon_informe_timeline_dzda_type_relevance);
	}

	@Override
	public DzdaType getItemType(DABLInfo data) {
		// Every record maps to BL whatever its content, and copyItems relies on this when it
		// filters.
		return DzdaType.BL;
	}

	@Override
	public void copyItems(DzdaType currentType, DzdaResults copyFromNode,
			DzdaResults copyToNode) {
		// The target list is created even when there is nothing to copy, so after this call it is
		// not null.
		if (copyToNode.dablInfoList == null) {
			copyToNode.dablInfoList = new ArrayList<DABLInfo>();
		}
		// A null type copies everything, which is how copyAllItems works; a non-null type keeps
		// only items whose getItemType matches, which here means all of them for BL and none for
		// any other type. Items are appended, so copying the same source twice duplicates them.
		if (currentType == null) {
			if (copyFromNode.dablInfoList != null) {
				copyToNode.dablInfoList.addAll(copyFromNode.dablInfoList);
			}
		} else if (copyFromNode.dablInfoList != null
				&& copyFromNode.dablInfoList.size() > 0) {
			for (DABLInfo inf : copyFromNode.dablInfoList) {
				if (currentType.equals(getItemType(inf))) {
					copyToNode.dablInfoList.add(inf);
				}
			}
		}
	}

	@Override
	public boolean deleteStoredRecords(DzdaAdapterEntity data) {
		// Local rows are removed by the record's JZBH, and true is returned once the call comes
		// back; the server copy is handled separately by deleteOnServer.
		RecordRepository.deleteDablInfos(((DABLInfo) data.data)
				.getJZBH());
		return true;
	}

	@Override
	public void logViewCount(DzdaAdapterEntity data) {
		// The logged value is a fixed string and does not depend on the record passed in.
		AnalyticsHelper.logEventKeyValue(getContext(), "SampleInforme",
				"ViewCount", "电子病历");
	}

	@Override
	public int getTotalCount(FamilyMember hyJtcy) {
		// Without permission, as decided by the inherited hasPermission, the count is 0 and the
		// repository is not queried; the repository's count is narrowed to int.
		if (!hasPermission(hyJtcy)) {
			return 0;
		}
		return (int) RecordRepository.countDablInfos(
				hyJtcy.userId, hyJtcy.memberId);
	}

	@Override
	public List<DABLInfo> loadAll(FamilyMember hyJtcy) {
		// Mirrors getTotalCount: a member without permission gets an empty list.
		if (!hasPermission(hyJtcy)) {
			return new ArrayList<DABLInfo>();
		}
		return RecordRepository.queryDablInfos(hyJtcy.userId,
				hyJtcy.memberId);
	}

	@Override
	public void onItemClick(FamilyMember defaultMember, DzdaAdapterEntity item) {
		DABLInfo data = (DABLInfo) item.data;
		// A null record does nothing; otherwise the whole record goes to the next screen under its
		// class's simple name as the extra key.
		if (data != null) {
			Intent intent4Informe = new Intent(getContext(),
					ElectronicCaseHistoryMainActivity.class);
			intent4Informe.putExtra(DABLInfo.class.getSimpleName(), data);
			getContext().startActivity(intent4Informe);
		}
	}

	@Override
	public void deleteOnServer(DzdaAdapterEntity data,
			TaskCallback<ApiResult> callback) {
		// With null data no task is created, so the callback is not passed on.
		if (data != null) {
			new CallbackTask<>(callback, new CaseHistoryLoadTask(this,
					data)).execute();
		}
	}

	@Override
	public void clearStoredRecords(FamilyMember member) {
		// Stored records are cleared by saving a null list for the member; the cast gives the null
		// argument a list type.
		RecordRepository.saveDablInfos(member.userId,
				member.memberId, (List<DABLInfo>) null);
	}

	@Override
	public boolean canExpand(DzdaResults group) {
		// Null and empty both count as expandable.
		return group.dablInfoList == null || group.dablInfoList.size() == 0;
	}

	@Override
	public boolean isNodeRemovable(DzdaResults group) {
		// Unlike canExpand, a null list is not removable; only a loaded but empty list is. For
		// example, a null list gives canExpand true and isNodeRemovable false.
		if (group.dablInfoList != null && group.dablInfoList.size() == 0) {
			return true;
		}
		return false;
	}

	@Override
	public boolean acceptNode(DzdaAdapterEntity data) {
		// Besides the type test, accepting an entity stores this handler as its dateHelper.
		if (data.data instanceof DABLInfo) {
			data.dateHelper = this;
			return true;
		}
		return false;
	}

	@Override
	public void loadAllInto(FamilyMember member, DzdaResults results) {
		results.dablInfoList = loadAll(member);
	}

	@Override
	public void setNodeItems(DzdaResults group, List<DzdaAdapterEntity> entities) {
		// A null or empty list leaves entities untouched; otherwise the list goes to the inherited
		// setItems and the resulting getNodes() are appended.
		if (group.dablInfoList != null && group.dablInfoList.size() != 0) {
			setItems(group.dablInfoList);
			entities.addAll(getNodes());
		}
	}

	@Override
	public void saveRecords(FamilyMember member, DzdaResults result) {
		if (result.dablInfoList != null) {
			// Each record's CYBH is set to "0" before storing, which changes the caller's objects
			// in place; a null list is still passed on to the repository.
			for (DABLInfo bablInfo : result.dablInfoList) {
				bablInfo.setCYBH("0");
			}
		}
		RecordRepository.saveDablInfos(member.userId,
				member.memberId, result.dablInfoList);
	}

	@Override
	public void updateRecords(FamilyMember member, DzdaResults result) {
		// Same CYBH step as saveRecords, but the repository's update call is used in place of
		// save.
		if (result.dablInfoList != null) {
			for (DABLInfo bablInfo : result.dablInfoList) {
				bablInfo.setCYBH("0");
			}
		}
		RecordRepository.updateDablInfos(member.userId,
				member.memberId, result.dablInfoList);
	}

	@Override
	public void copyAllItems(DzdaResults copyFromNode, DzdaResults copyToNode) {
		copyItems(null, copyFromNode, copyToNode);
	}

	@Override
	public void bindTimelineRow(DzdaAdapterEntity item,
			HomePageAdapter.TimelineHolder holder,
			boolean checkable) {
		DABLInfo infor = (DABLInfo) item.data;
		holder.titleText
				.setText(TextUtils.isEmpty(infor.getYYMC()) ? getContext()
						.getString(R.string.text_not_filled_hospital)
						: infor.getYYMC());
		holder.valueText.setText(infor.getXM());
		holder.unitText
				.setText(TextUtils.isEmpty(infor.getXB()) ? getContext()
						.getString(R.string.text_unknown) : infor.getXB());
		holder.dateText.setText(getDateText(item, false));
		holder.stateText
				.setText(infor.getBLH());
		holder.extraText.setText(getContext().getString(R.string.electronic_medical_record));
		holder.icon
				.setImageResource(R.drawable.icon_informe_timeline_hospital_logo_default);
		holder.statusIcon
				.setImageResource(R.drawable.icon_informe_timeline_dzda_type_relevance);
		// Unlike bindRecordRow, the timeline row also shows a fixed label resource and an action
		// icon taken from the item's type, which is BL here.
		holder.actionIcon.setImageResource(getItemType(infor).getTypeResId(
				getContext()));
	}

	@Override
	public String getDateText(DzdaAdapterEntity item,
			boolean breakLine) {
		// The normalized date must be non-null, and with breakLine it must contain a
		// "-". The split then works as in InformeHandler.getDateText.
		String date = DateUtil.normalizeIsoDate(
				DateUtil.formatDateWithLog(((DABLInfo) item.data).getJZSJ()));
		// Example: a normalized value "A-B-C" becomes "A#B-C", splits into "A" and "B-C", and is
		// returned as "B-C\nA".
		if (breakLine) {
			// Put the part after the first "-" on the first line and the year below it
			date = date.replaceFirst("-", "#");
			String[] temp = date.split("#");
			date = temp[1] + "\n" + temp[0];
		}
		return date;
	}

}
