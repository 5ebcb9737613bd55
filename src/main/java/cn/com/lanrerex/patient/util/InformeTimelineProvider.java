/*
 * Supplies the report-specific side of a RecordListAdapter over ReportData. It counts, loads,
 * saves and deletes reports in TjbgDatabaseManager, keyed by member id and family code, and moves
 * report lists into and out of DzdaResults.tjTjbgList. It also binds reports to timeline and
 * record rows, casting entity.data to ReportData there and in getDateText. acceptNode claims
 * ReportData entries. Server deletion runs through DeleteInformeCallback on a CallbackTask, while
 * deleteStoredRecords and clearStoredRecords act on the local database only.
 */
package cn.com.lanrerex.patient.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.com.lanrerex.kkzx.ReportManualActivity;
import cn.com.lanrerex.kkzx.ReportTakePhotosActivity;
import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.patient.adapter.HealthRecordAdapter;
import cn.com.lanrerex.patient.adapter.HomePageAdapter;
import cn.com.lanrerex.patient.base.RecordListAdapter;
import cn.com.lanrerex.patient.callback.TaskCallback;
import cn.com.lanrerex.patient.common.AnalyticsHelper;
import cn.com.lanrerex.patient.db.TjbgDatabaseManager;
import cn.com.lanrerex.patient.entity.ApiResult;
import cn.com.lanrerex.patient.entity.DzdaAdapterEntity;
import cn.com.lanrerex.patient.entity.DzdaResults;
import cn.com.lanrerex.patient.entity.ReportData;
import cn.com.lanrerex.patient.enumclass.DzdaType;
import cn.com.lanrerex.patient.enumclass.DzdaViewType;
import cn.com.lanrerex.patient.task.CallbackTask;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 报告时间轴适配器
 */
public class InformeTimelineProvider extends RecordListAdapter<ReportData> {

	public InformeTimelineProvider(Context context) {
		super(context);
	}

	@Override
	public boolean deleteStoredRecords(DzdaAdapterEntity entity) {
		// Passes only this report's id to deleteReportBatch; server deletion is separate, in
		// deleteOnServer.
		ReportData data = (ReportData) entity.data;
		String id = data.reportId;
		return TjbgDatabaseManager.getInstance(getContext())
				.deleteReportBatch(id);
	}

	@Override
	public int getTotalCount(FamilyMember member) {
		// A positive reportCount on the member is returned as is; zero or a negative value falls
		// back to counting stored reports for the member id and family code.
		return member.reportCount <= 0 ? //
				TjbgDatabaseManager.getInstance(getContext()).countReports(
						member.memberId, member.familyCode) //
				: member.reportCount;
	}

	@Override
	public List<ReportData> loadAll(FamilyMember member) {
		return TjbgDatabaseManager.getInstance(getContext()).findReports(
				member.memberId, member.familyCode);
	}

	@Override
	public void logViewCount(DzdaAdapterEntity entity) {
		AnalyticsHelper.logEventKeyValue(getContext(), "SampleInforme",
				"ViewCount", ((ReportData) entity.data).reportType);
	}

	@Override
	public void onItemClick(FamilyMember member, DzdaAdapterEntity entity) {
		ReportData data = (ReportData) entity.data;
		// getContext must be an Activity for the cast below. The started screen receives mode 2
		// plus the report, member and view type, each keyed by its class simple name, and its
		// result comes back under request code 600.
		Intent i = new Intent();
		// category must not be null here. The manual-entry category opens ReportManualActivity, and
		// every other category opens ReportTakePhotosActivity.
		if (data.category
				.equals(getContext().getString(R.string.TJBG_LR))) {
			i.setClass(getContext(), ReportManualActivity.class);
		} else {
			i.setClass(getContext(), ReportTakePhotosActivity.class);
		}
		i.putExtra("mode", 2);
		i.putExtra(ReportData.class.getSimpleName(), data);
		i.putExtra(FamilyMember.class.getSimpleName(), member);
		i.putExtra(DzdaViewType.class.getSimpleName(), entity.viewType);
		((Activity) getContext()).startActivityForResult(i, 600);
	}

	@Override
	public void deleteOnServer(DzdaAdapterEntity entity,
			TaskCallback<ApiResult> callback) {
		// A null entity starts no task, so the callback is never invoked.
		if (entity != null) {
			new CallbackTask<>(callback, new DeleteInformeCallback(
					this, entity)).execute(new String[0]);
		}
	}

	@Override
	public void clearStoredRecords(FamilyMember member) {
		// Keyed by member id and family code, unlike deleteStoredRecords, which passes a single
		// report id.
		TjbgDatabaseManager.getInstance(getContext()).deleteReport(
				member.memberId, member.familyCode);
	}

	@Override
	public boolean canExpand(DzdaResults results) {
		// A null list counts as empty here and gives true, whereas isNodeRemovable gives true only
		// for a non-null empty list.
		return results.tjTjbgList == null || results.tjTjbgList.size() == 0;
	}

	@Override
	public boolean acceptNode(DzdaAdapterEntity entity) {
		boolean accepted = false;
		// Only ReportData entries are accepted. As a side effect, this provider becomes the
		// entry's dateHelper.
		if (entity.data instanceof ReportData) {
			entity.dateHelper = this;
			accepted = true;
		}
		return accepted;
	}

	@Override
	public void loadAllInto(FamilyMember member, DzdaResults results) {
		// Overwrites any list already in results with every stored report of the member.
		results.tjTjbgList = loadAll(member);
	}

	@Override
	public void setNodeItems(DzdaResults results, List<DzdaAdapterEntity> nodes) {
		// A null or empty list adds no nodes. Otherwise the reports go to setItems, and whatever
		// getNodes then returns is appended to the caller's list.
		if (results.tjTjbgList != null && results.tjTjbgList.size() != 0) {
			setItems(results.tjTjbgList);
			nodes.addAll(getNodes());
		}
	}

	@Override
	public void saveRecords(FamilyMember member, DzdaResults entity) {
		// Saving and updating are the same write: saveReports receives the whole tjTjbgList.
		updateRecords(member, entity);
	}

	@Override
	public void updateRecords(FamilyMember member, DzdaResults entity) {
		TjbgDatabaseManager.getInstance(getContext()).saveReports(
				entity.tjTjbgList);
	}

	@Override
	public void copyAllItems(DzdaResults from, DzdaResults to) {
		// A null type makes copyItems append every report of from to the list of to.
		copyItems(null, from, to);
	}

	@Override
	public boolean isNodeRemovable(DzdaResults entity) {
		return entity.tjTjbgList != null && entity.tjTjbgList.size() == 0;
	}

	@Override
	public String getDateText(DzdaAdapterEntity entity, boolean breakLine) {
		ReportData data = (ReportData) entity.data;
		String text = DateUtil.normalizeDay(data.checkDate);
		// The first hyphen splits the year from the rest, so "2015-03-07" becomes "03-07" over
		// "2015". The normalized text must contain a hyphen, or parts[1] throws
		// ArrayIndexOutOfBoundsException.
		if (breakLine) {
			String[] parts = text.replaceFirst("-", "#").split("#");
			text = new StringBuilder()//
					.append(parts[1]).append("\n")//
					.append(parts[0]).toString();
		}
		return text;
	}

	@Override
	public void bindTimelineRow(DzdaAdapterEntity entity, HomePageAdapter.TimelineHolder holder,
			boolean checkable) {
		ReportData data = (ReportData) entity.data;
		// The icon is fixed, and a missing hospital name shows the not-filled text. The member's
		// name and relation are set only when hyJtcy is present.
		holder.icon
				.setImageResource(R.drawable.icon_informe_timeline_hospital_logo_default);
		holder.titleText
				.setText(TextUtils.isEmpty(data.hospitalName) ? getContext()
						.getString(R.string.text_not_filled_hospital)
						: data.hospitalName);
		holder.extraText.setText(data.dzdaTypeCode);
		if (entity.hyJtcy != null) {
			holder.valueText.setText(entity.hyJtcy.name);
			holder.unitText
					.setText(TextUtils.isEmpty(entity.hyJtcy.relation) ? getContext()
							.getString(R.string.text_unknown) : entity.hyJtcy.relation);
		}
		holder.dateText.setText(getDateText(entity, false));
		holder.stateText.setText(data.reportId);
		// With the constant on the left, a null category shows the photo icon instead of
		// throwing.
		if (getContext().getString(R.string.TJBG_LR).equals(data.category)) {
			holder.statusIcon
					.setImageResource(R.drawable.icon_informe_timeline_dzda_type_form);
		} else {
			holder.statusIcon
					.setImageResource(R.drawable.icon_informe_timeline_dzda_type_photo);
		}
		// The action icon comes from the DzdaType that getItemType resolves for the report.
		holder.actionIcon
				.setImageResource(getItemType(data).getTypeResId(getContext()));
	}

	@Override
	public int getCount(FamilyMember member, DzdaType type) {
		// Counts only the member's reports whose type matches type.getBGLX; type must be non-null.
		return TjbgDatabaseManager.getInstance(getContext())//
				.countReportsByType(
						member.memberId, member.familyCode,
						type.getBGLX(getContext()));
	}

	@Override
	public List<ReportData> loadItems(FamilyMember member, DzdaType type) {
		return TjbgDatabaseManager.getInstance(getContext())//
				.findReportsByType(
						member.memberId, member.familyCode,
						type.getBGLX(getContext()));
	}

	@Override
	public void loadItemsInto(FamilyMember member, DzdaType type, DzdaResults entity) {
		// Overwrites tjTjbgList with only the reports of the given type.
		entity.tjTjbgList = loadItems(member, type);
	}

	@Override
	public void bindRecordRow(DzdaAdapterEntity entity, HealthRecordAdapter.ViewHolder holder) {
		ReportData data = (ReportData) entity.data;
		// Same content rules as bindTimelineRow, but no extra text or action icon is set here.
		holder.hospitalIcon.setImageResource(R.drawable.icon_informe_timeline_hospital_logo_default);
		holder.hospitalName.setText(TextUtils.isEmpty(data.hospitalName) ? getContext()
				.getString(R.string.text_not_filled_hospital) : data.hospitalName);

		// Same member rule as in bindTimelineRow: an empty relation shows the unknown label.
		if (entity.hyJtcy != null) {
			holder.name.setText(entity.hyJtcy.name);
			holder.sex.setText(TextUtils.isEmpty(entity.hyJtcy.relation) ? getContext()//
					.getString(R.string.text_unknown) : entity.hyJtcy.relation);
		}

		holder.time.setText(getDateText(entity, false));

		holder.num.setText(data.reportId);

		if (getContext().getString(R.string.TJBG_LR).equals(data.category)) {
			holder.typeIcon.setImageResource(R.drawable.icon_informe_timeline_dzda_type_form);
		} else {
			holder.typeIcon.setImageResource(R.drawable.icon_informe_timeline_dzda_type_photo);
		}
	}

	@Override
	public DzdaType getItemType(ReportData data) {
		// Maps dzdaTypeCode through DzdaType.getDzdaType; copyItems filtering and the action icon
		// both depend on this mapping.
		return DzdaType.getDzdaType(getContext(), data.dzdaTypeCode);
	}

	@Override
	public void copyItems(DzdaType type, DzdaResults from, DzdaResults to) {
		// The target list is created on demand and only ever appended to, so copying the same
		// source twice adds its reports twice.
		if (to.tjTjbgList == null) {
			to.tjTjbgList = new ArrayList<ReportData>();
		}
		if (type == null) {
			// With no type, every report is copied; a null source adds nothing.
			if (from.tjTjbgList != null) {
				to.tjTjbgList.addAll(from.tjTjbgList);
			}
		} else {
			// With a type, a report is copied only when getItemType equals type. For example, a
			// source holding two reports of that type and one of another copies two.
			if (from.tjTjbgList != null && from.tjTjbgList.size() > 0) {
				for (ReportData reportData : from.tjTjbgList) {
					if (type.equals(getItemType(reportData))) {
						to.tjTjbgList.add(reportData);
					}
				}
			}
		}
	}

	@Override
	public boolean isInsertAtTop() {
		return true;
	}

	@Override
	public String getNumberLabel() {
		return getContext().getString(R.string.informe_id);
	}

	@Override
	public String getDateLabel() {
		return getContext().getString(R.string.inspection_date);
	}

}
