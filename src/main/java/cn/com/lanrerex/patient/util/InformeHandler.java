/*
 * Adapts RepInfo reports to RecordListAdapter: counts and queries come from a ReportCacheHelper
 * that is opened and closed inside each call, and between calls the reports travel in the
 * repInfoList field of DzdaResults. A report's DzdaType is JYBG when ReportType.isGeneInforme
 * accepts its reportType and TJBG otherwise; that choice drives type filtering, the timeline label
 * and icon, which screen a click opens, and which server request InformeLoadTask makes. Saves and
 * updates go through one replaceReportsIfValid call, and clearing passes it a null list.
 */
package cn.com.lanrerex.patient.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.com.lanrerex.gene.GeneMainActivity;
import cn.com.lanrerex.kkzx.InformeDetailActivity;
import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.patient.adapter.HealthRecordAdapter;
import cn.com.lanrerex.patient.adapter.HomePageAdapter;
import cn.com.lanrerex.patient.base.RecordListAdapter;
import cn.com.lanrerex.patient.callback.TaskCallback;
import cn.com.lanrerex.patient.common.AnalyticsHelper;
import cn.com.lanrerex.patient.db.ReportCacheHelper;
import cn.com.lanrerex.patient.entity.ApiResult;
import cn.com.lanrerex.patient.entity.DzdaAdapterEntity;
import cn.com.lanrerex.patient.entity.DzdaResults;
import cn.com.lanrerex.patient.entity.RepInfo;
import cn.com.lanrerex.patient.enumclass.DzdaType;
import cn.com.lanrerex.patient.enumclass.ReportType;
import cn.com.lanrerex.patient.task.CallbackTask;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

public class InformeHandler extends RecordListAdapter<RepInfo> {

	public InformeHandler(Context context) {
		super(context);
	}

	@Override
	public String getNumberLabel() {
		return getContext().getString(R.string.informe_id);
	}

	@Override
	public String getDateLabel() {
		return getContext().getString(R.string.informe_date);
	}

	@Override
	public int getCount(FamilyMember member, DzdaType type) {
		// TJBG counts ReportType.TJ reports and JYBG counts ReportType.JY reports; any other type
		// stays 0 and no helper is opened.
		int count = 0;
		if (DzdaType.TJBG.equals(type)) {
			ReportCacheHelper helper = new ReportCacheHelper(getContext());
			count = helper.countReportsIfValid(member.userId, member.memberId,
					member.relationCode, ReportType.TJ.value());
			helper.close();
		} else if (DzdaType.JYBG.equals(type)) {
			ReportCacheHelper helper = new ReportCacheHelper(getContext());
			count = helper.countReportsIfValid(member.userId, member.memberId,
					member.relationCode, ReportType.JY.value());
			helper.close();
		}
		return count;
	}

	@Override
	public List<RepInfo> loadItems(FamilyMember member, DzdaType type) {
		// Same type mapping as getCount; an unknown type gives a new empty list.
		List<RepInfo> informes;
		if (DzdaType.TJBG.equals(type)) {
			ReportCacheHelper helper = new ReportCacheHelper(getContext());
			informes = helper.queryReportsIfValid(member.userId, member.memberId,
					member.relationCode, ReportType.TJ.value());
			helper.close();
		} else if (DzdaType.JYBG.equals(type)) {
			ReportCacheHelper helper = new ReportCacheHelper(getContext());
			informes = helper.queryReportsIfValid(member.userId, member.memberId,
					member.relationCode, ReportType.JY.value());
			helper.close();
		} else {
			informes = new ArrayList<RepInfo>();
		}
		return informes;
	}

	@Override
	public void loadItemsInto(FamilyMember member, DzdaType type, DzdaResults results) {
		// Overwrites repInfoList rather than adding to it.
		results.repInfoList = loadItems(member, type);
	}

	@Override
	public void bindRecordRow(DzdaAdapterEntity item,
			HealthRecordAdapter.ViewHolder holder) {
		RepInfo informe = (RepInfo) item.data;
		// A missing logo uses the default drawable, and so does any exception thrown while
		// ImageLoader2 displays the logo, so one bad logo does not stop the row from binding.
		if (TextUtils.isEmpty(informe.hospitalLogo)) {
			holder.hospitalIcon
					.setImageResource(R.drawable.icon_informe_timeline_hospital_logo_default);
		} else {
			try {
				ImageLoader2.displayImage(holder.hospitalIcon,
						informe.hospitalLogo);
			} catch (Exception e) {
				holder.hospitalIcon
						.setImageResource(R.drawable.icon_informe_timeline_hospital_logo_default);
			}
		}
		holder.typeIcon
				.setImageResource(R.drawable.icon_informe_timeline_dzda_type_relevance);
		holder.num.setText(informe.reportCode);
		holder.time.setText(getDateText(item, false));
		holder.hospitalName
				.setText(TextUtils.isEmpty(informe.hospitalName) ? getContext()
						.getString(R.string.text_not_filled_hospital)
						: informe.hospitalName);
		holder.name.setText(informe.name);
		holder.sex
				.setText(TextUtils.isEmpty(informe.gender) ? getContext()
						.getString(R.string.text_unknown) : informe.gender);
	}

	@Override
	public DzdaType getItemType(RepInfo data) {
		// There are only two outcomes: a reportType that isGeneInforme accepts gives JYBG, and any
		// other value gives TJBG.
		return ReportType.isGeneInforme(data.reportType) ? DzdaType.JYBG
				: DzdaType.TJBG;
	}

	@Override
	public void copyItems(DzdaType currentType, DzdaResults copyFromNode,
			DzdaResults copyToNode) {
		if (copyToNode.repInfoList == null) {
			copyToNode.repInfoList = new ArrayList<RepInfo>();
		}
		// Same copy rule as CaseHistoryHandler.copyItems, but here the filter splits the list:
		// JYBG keeps only gene reports and TJBG keeps the rest.
		if (currentType == null) {
			if (copyFromNode.repInfoList != null) {
				copyToNode.repInfoList.addAll(copyFromNode.repInfoList);
			}
		} else if (copyFromNode.repInfoList != null
				&& copyFromNode.repInfoList.size() > 0) {
			for (RepInfo inf : copyFromNode.repInfoList) {
				if (currentType.equals(getItemType(inf))) {
					copyToNode.repInfoList.add(inf);
				}
			}
		}
	}

	@Override
	public boolean deleteStoredRecords(DzdaAdapterEntity data) {
		// The cached report is found by the entity's member user id plus hospitalCode and
		// reportCode; true is returned once the helper call comes back.
		ReportCacheHelper helper = new ReportCacheHelper(getContext());
		helper.deleteReport(data.hyJtcy.userId,
				((RepInfo) data.data).hospitalCode,
				((RepInfo) data.data).reportCode);
		helper.close();
		return true;
	}

	@Override
	public void logViewCount(DzdaAdapterEntity data) {
		// /////////////////////////////////////////////////////////
		// 埋点统计：报告查看
		// /////////////////////////////////////////////////////////
		AnalyticsHelper.logEventKeyValue(getContext(), "SampleInforme",
				"ViewCount", ((RepInfo) data.data).reportType);
	}

	@Override
	public int getTotalCount(FamilyMember hyJtcy) {
		// Passes null as the report type, where getCount passes a specific ReportType value.
		ReportCacheHelper helper = new ReportCacheHelper(getContext());
		int result = helper.countReportsIfValid(hyJtcy.userId, hyJtcy.memberId,
				hyJtcy.relationCode, null);
		helper.close();
		return result;
	}

	@Override
	public List<RepInfo> loadAll(FamilyMember hyJtcy) {
		// Uses the same null type argument as getTotalCount, so the count and the list are built
		// from the same query arguments.
		ReportCacheHelper helper = new ReportCacheHelper(getContext());
		ArrayList<RepInfo> result = helper.queryReportsIfValid(hyJtcy.userId,
				hyJtcy.memberId, hyJtcy.relationCode, null);
		helper.close();
		return result;
	}

	@Override
	public void onItemClick(FamilyMember defaultMember, DzdaAdapterEntity item) {
		RepInfo data = (RepInfo) item.data;
		// The two screens take the same hospitalCode, reportCode and queryPassword values under
		// different extra keys, which must match what each receiving screen reads; only the detail
		// screen also gets phone, health address, name and the clicked member.
		if (ReportType.isGeneInforme(data.reportType)) {
			Intent intentGene = new Intent(getContext(),
					GeneMainActivity.class);
			intentGene.putExtra("organID", data.hospitalCode);
			intentGene.putExtra("publishID", data.reportCode);
			intentGene.putExtra("encryptPwd", data.queryPassword);
			getContext().startActivity(intentGene);
		} else {
			Intent intent4Informe = new Intent(getContext(),
					InformeDetailActivity.class);
			intent4Informe.putExtra("YYBH", data.hospitalCode);
			intent4Informe.putExtra("BGBH", data.reportCode);
			intent4Informe.putExtra("CXMM", data.queryPassword);
			intent4Informe.putExtra("YYDH", data.hospitalPhone);
			intent4Informe.putExtra("YYJKDZ", data.hospitalHealthAddress);
			intent4Informe.putExtra("XM", data.name);
			intent4Informe.putExtra("JTCY", defaultMember);
			getContext().startActivity(intent4Informe);
		}
	}

	@Override
	public void deleteOnServer(DzdaAdapterEntity data,
			TaskCallback<ApiResult> callback) {
		// A null entity starts no task, so the callback is not passed on.
		if (data != null) {
			new CallbackTask<>(callback, new InformeLoadTask(this,
					data)).execute();
		}
	}

	@Override
	public void clearStoredRecords(FamilyMember member) {
		ReportCacheHelper helper = new ReportCacheHelper(getContext());
		// Same replace call as updateRecords, but with a null list.
		helper.replaceReportsIfValid(member.userId, null, true,
				member.memberId, member.relationCode);
		helper.close();
	}

	@Override
	public boolean canExpand(DzdaResults group) {
		// Null and empty both count as expandable.
		return group.repInfoList == null || group.repInfoList.size() == 0;
	}

	@Override
	public boolean isNodeRemovable(DzdaResults group) {
		// Only a non-null empty list is removable, so a list that was never loaded is kept.
		if (group.repInfoList != null && group.repInfoList.size() == 0) {
			return true;
		}
		return false;
	}

	@Override
	public boolean acceptNode(DzdaAdapterEntity data) {
		// Accepting an entity also stores this handler as its dateHelper.
		if (data.data instanceof RepInfo) {
			data.dateHelper = this;
			return true;
		}
		return false;
	}

	@Override
	public void loadAllInto(FamilyMember member, DzdaResults results) {
		results.repInfoList = loadAll(member);
	}

	@Override
	public void setNodeItems(DzdaResults group, List<DzdaAdapterEntity> entities) {
		// Nothing is added for a null or empty list; otherwise the inherited setItems and getNodes
		// turn the reports into entities appended to the caller's list.
		if (group.repInfoList != null && group.repInfoList.size() != 0) {
			setItems(group.repInfoList);
			entities.addAll(getNodes());
		}
	}

	@Override
	public void saveRecords(FamilyMember member, DzdaResults result) {
		// Save and update behave the same here: both go through replaceReportsIfValid.
		updateRecords(member, result);
	}

	@Override
	public void updateRecords(FamilyMember member, DzdaResults result) {
		ReportCacheHelper helper = new ReportCacheHelper(getContext());
		// A null repInfoList is passed through as it is, which makes this call the same as
		// clearStoredRecords.
		helper.replaceReportsIfValid(member.userId, result.repInfoList,
				true, member.memberId, member.relationCode);
		helper.close();
	}

	@Override
	public void copyAllItems(DzdaResults copyFromNode, DzdaResults copyToNode) {
		copyItems(null, copyFromNode, copyToNode);
	}

	@Override
	public void bindTimelineRow(DzdaAdapterEntity item,
			HomePageAdapter.TimelineHolder holder,
			boolean checkable) {
		RepInfo infor = (RepInfo) item.data;
		if (TextUtils.isEmpty(infor.hospitalLogo)) {
			holder.icon.setImageResource(R.drawable.icon_informe_timeline_hospital_logo_default);
		} else {
			try {
				ImageLoader2.displayImage(holder.icon, infor.hospitalLogo);
			} catch (Exception e) {
				holder.icon.setImageResource(R.drawable.icon_informe_timeline_hospital_logo_default);
			}
		}
		holder.statusIcon.setImageResource(R.drawable.icon_informe_timeline_dzda_type_relevance);
		holder.stateText.setText(infor.reportCode);
		holder.dateText.setText(getDateText(item, false));
		holder.titleText
				.setText(TextUtils.isEmpty(infor.hospitalName) ? getContext()
						.getString(R.string.text_not_filled_hospital)
						: infor.hospitalName);
		holder.valueText.setText(infor.name);
		holder.unitText
				.setText(TextUtils.isEmpty(infor.gender) ? getContext()
						.getString(R.string.text_unknown) : infor.gender);
		// The label text and the action icon are the only parts of the row that depend on the
		// report's type.
		holder.extraText.setText(getItemType(infor).getBGLX(getContext()));
		holder.actionIcon.setImageResource(getItemType(infor).getTypeResId(
				getContext()));
	}

	@Override
	public String getDateText(DzdaAdapterEntity item,
			boolean breakLine) {
		// checkDate must be non-null, and with breakLine it must contain a "-".
		String date = ((RepInfo) item.data).checkDate;
		// Example: a checkDate of "A-B-C" is returned as "B-C\nA"; without breakLine it is
		// returned unchanged, and unlike the case-history version it is not normalized first.
		if (breakLine) {
			// Put the part after the first "-" on the first line and the year below it
			date = date.replaceFirst("-", "#");
			String[] temp = date.split("#");
			date = temp[1] + "\n" + temp[0];
		}
		return date;
	}

}
