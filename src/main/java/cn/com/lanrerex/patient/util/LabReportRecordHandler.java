/*
 * Adapts lab report items, held as DAJYDInfo, to the RecordListAdapter contract. It reads, counts,
 * saves and deletes them through RecordRepository for a member and family, and moves them in and
 * out of DzdaResults through its daJydInfoList field. It also fills timeline and record rows and
 * opens the detail screen on click. Permission is checked only in getTotalCount and loadAll, and
 * the type-aware getCount, loadItems and loadItemsInto go through those two, so a member without
 * permission gets zero and empty lists. Server deletion runs LabReportFetcher inside a
 * CallbackTask, and every item reports DzdaType.JYD.
 */
package cn.com.lanrerex.patient.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.com.lanrerex.kkzx.LaboratoryFragmentActivity;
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
import cn.com.lanrerex.patient.reflect.DAJYDInfo;
import cn.com.lanrerex.patient.task.CallbackTask;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Several methods cast entry.data to DAJYDInfo without an instanceof check, so they expect entries
 * for which acceptNode returned true.
 */
public class LabReportRecordHandler extends RecordListAdapter<DAJYDInfo> {

    public LabReportRecordHandler(Context context) {
        super(context);
    }

    @Override
    public boolean deleteStoredRecords(DzdaAdapterEntity entry) {
        // Deletes the stored copy keyed by the item's JYDH and returns true whatever the
        // repository did, so callers cannot tell whether anything was removed.
        RecordRepository.deleteDajydInfos(((DAJYDInfo) entry.data).getJYDH());
        return true;
    }

    @Override
    public int getTotalCount(FamilyMember member) {
        // Without permission the repository is not queried at all; the long count it returns is
        // narrowed to int.
        if (!hasPermission(member)) {
            return 0;
        }
        return (int) RecordRepository.countDajydInfos(member.memberId, member.familyId);
    }

    @Override
    public List<DAJYDInfo> loadAll(FamilyMember member) {
        // Returns a fresh empty list rather than null, so callers can iterate the result without a
        // check.
        if (!hasPermission(member)) {
            return new ArrayList<>();
        }
        return RecordRepository.queryDajydInfos(member.memberId, member.familyId);
    }

    @Override
    public void saveRecords(FamilyMember member, DzdaResults results) {
        // Every item's CYBH is forced to "0" before storing; a null list skips the loop and is
        // still handed to the repository as it is.
        if (results.daJydInfoList != null) {
            for (DAJYDInfo info : results.daJydInfoList) {
                info.setCYBH("0");
            }
        }
        RecordRepository.saveDajydInfos(member.memberId, member.familyId, results.daJydInfoList);
    }

    @Override
    public void updateRecords(FamilyMember member, DzdaResults results) {
        // Same CYBH reset as saveRecords, but the list goes to update instead of save.
        if (results.daJydInfoList != null) {
            for (DAJYDInfo info : results.daJydInfoList) {
                info.setCYBH("0");
            }
        }
        RecordRepository.updateDajydInfos(member.memberId, member.familyId, results.daJydInfoList);
    }

    @Override
    public void logViewCount(DzdaAdapterEntity entry) {
        // The entry argument is not read, so every call logs the same fixed event.
        AnalyticsHelper.logEventKeyValue(getContext(), "SampleInforme", "ViewCount", "门诊处方");
    }

    @Override
    public void onItemClick(FamilyMember member, DzdaAdapterEntity entry) {
        // A null data field makes the click do nothing; otherwise the item goes into the intent
        // under its simple class name, which the receiving screen must use as the key.
        DAJYDInfo item = (DAJYDInfo) entry.data;
        if (item != null) {
            Intent intent = new Intent(getContext(), LaboratoryFragmentActivity.class);
            intent.putExtra(DAJYDInfo.class.getSimpleName(), item);
            getContext().startActivity(intent);
        }
    }

    @Override
    public void deleteOnServer(DzdaAdapterEntity entry, TaskCallback<ApiResult> taskCallback) {
        // A null entry starts no task, so taskCallback is never called in that case.
        if (entry != null) {
            new CallbackTask<>(taskCallback, new LabReportFetcher(this, entry)).execute();
        }
    }

    @Override
    public void clearStoredRecords(FamilyMember member) {
        // Passes a null list to the same save call that saveRecords uses, for this member and
        // family.
        RecordRepository.saveDajydInfos(member.memberId, member.familyId, null);
    }

    @Override
    public boolean isNodeRemovable(DzdaResults data) {
        // Null and empty both count as removable, while canExpand is true only for an empty
        // non-null list: null gives removable but not expandable, empty gives both, and a filled
        // list gives neither.
        return data.daJydInfoList == null || data.daJydInfoList.size() == 0;
    }

    @Override
    public boolean canExpand(DzdaResults data) {
        return data.daJydInfoList != null && data.daJydInfoList.size() == 0;
    }

    @Override
    public boolean acceptNode(DzdaAdapterEntity entry) {
        if (entry.data instanceof DAJYDInfo) {
            // Accepting an entry also binds it to this handler through dateHelper; other data
            // leaves the entry unchanged.
            entry.dateHelper = this;
            return true;
        }
        return false;
    }

    @Override
    public void loadAllInto(FamilyMember member, DzdaResults results) {
        // Replaces the field rather than merging into it, and goes through the permission check in
        // loadAll.
        results.daJydInfoList = loadAll(member);
    }

    @Override
    public void setNodeItems(DzdaResults result, List<DzdaAdapterEntity> nodes) {
        // A null or empty list leaves nodes untouched; otherwise setItems runs before getNodes,
        // and whatever getNodes returns is appended after the nodes already there.
        if (result.daJydInfoList == null || result.daJydInfoList.size() == 0) {
            return;
        }
        setItems(result.daJydInfoList);
        nodes.addAll(getNodes());
    }

    @Override
    public void copyAllItems(DzdaResults copyFromNode, DzdaResults copyToNode) {
        // A null type takes the unfiltered branch of copyItems.
        copyItems(null, copyFromNode, copyToNode);
    }

    @Override
    public String getNumberLabel() {
        return getContext().getString(R.string.inspection_id);
    }

    @Override
    public String getDateLabel() {
        return getContext().getString(R.string.inspection_date);
    }

    @Override
    public void bindTimelineRow(DzdaAdapterEntity entry, HomePageAdapter.TimelineHolder holder, boolean checkable) {
        DAJYDInfo item = (DAJYDInfo) entry.data;
        // Empty hospital name and XB fall back to resource strings, while XM and JYH are shown as
        // stored; unlike onItemClick, a null data field is not checked here.
        holder.titleText.setText(TextUtils.isEmpty(item.getYYMC()) ? getContext().getString(R.string.text_not_filled_hospital) : item.getYYMC());
        holder.valueText.setText(item.getXM());
        holder.unitText.setText(TextUtils.isEmpty(item.getXB()) ? getContext().getString(R.string.text_unknown) : item.getXB());
        // False keeps the date on a single line.
        holder.dateText.setText(getDateText(entry, false));
        holder.stateText.setText(item.getJYH());
        holder.extraText.setText(getContext().getString(R.string.laboratory));
        holder.icon.setImageResource(R.drawable.icon_informe_timeline_hospital_logo_default);
        holder.statusIcon.setImageResource(R.drawable.icon_informe_timeline_dzda_type_relevance);
        // getItemType always returns JYD here, so every row gets the same action icon.
        holder.actionIcon.setImageResource(getItemType(item).getTypeResId(getContext()));
    }

    @Override
    public String getDateText(DzdaAdapterEntity entry, boolean split) {
        // JYSJ goes through formatDateWithLog and then normalizeIsoDate before any splitting.
        String jysj = DateUtil.formatDateWithLog(((DAJYDInfo) entry.data).getJYSJ());
        String date = DateUtil.normalizeIsoDate(jysj);
        String[] array;
        if (split) {
            // Cut at the first '-' and put the remainder on the line above the leading part
            date = date.replaceFirst("-", "#");
            array = date.split("#");
            // For a date shaped A-B-C, split gives B-C on the first line and A on the second; the
            // date needs at least one '-', since otherwise array has one element and array[1]
            // throws.
            date = array[1] + "\n" + array[0];
        }
        return date;
    }

    @Override
    public int getCount(FamilyMember member, DzdaType type) {
        // Only JYD yields a count; any other type, including null, gives 0 because equals is
        // called on the constant.
        return DzdaType.JYD.equals(type) ? getTotalCount(member) : 0;
    }

    @Override
    public List<DAJYDInfo> loadItems(FamilyMember member, DzdaType type) {
        // Same gate as getCount: a non-JYD or null type gets a new empty list without touching the
        // repository.
        return (DzdaType.JYD.equals(type)) ? loadAll(member) : new ArrayList<>();
    }

    @Override
    public void loadItemsInto(FamilyMember member, DzdaType type, DzdaResults data) {
        // Overwrites the field, so a non-JYD type leaves it as an empty list rather than null.
        data.daJydInfoList = loadItems(member, type);
    }

    @Override
    public void bindRecordRow(DzdaAdapterEntity entry, HealthRecordAdapter.ViewHolder holder) {
        DAJYDInfo item = (DAJYDInfo) entry.data;
        // Fills the same fields as bindTimelineRow, minus the type text and the type-specific
        // icon.
        holder.hospitalName.setText(TextUtils.isEmpty(item.getYYMC()) ? getContext().getString(R.string.text_not_filled_hospital) : item.getYYMC());
        holder.name.setText(item.getXM());
        holder.sex.setText(TextUtils.isEmpty(item.getXB()) ? getContext().getString(R.string.text_unknown) : item.getXB());
        holder.time.setText(getDateText(entry, false));

        holder.num.setText(item.getJYH());
        holder.hospitalIcon.setImageResource(R.drawable.icon_informe_timeline_hospital_logo_default);
        holder.typeIcon.setImageResource(R.drawable.icon_informe_timeline_dzda_type_relevance);
    }

    @Override
    public DzdaType getItemType(DAJYDInfo item) {
        // Constant for every item, which makes the type filter in copyItems all or nothing.
        return DzdaType.JYD;
    }

    @Override
    public void copyItems(DzdaType type, DzdaResults copyFromNode, DzdaResults copyToNode) {
        // The destination list is created even when nothing is copied, so it is non-null
        // afterwards; items are appended, so copying the same source twice adds them twice.
        if (copyToNode.daJydInfoList == null) {
            copyToNode.daJydInfoList = new ArrayList<DAJYDInfo>();
        }

        if (type == null) {
            // With a null type every item is copied and a null source list copies nothing;
            // items are shared by reference and stay in the source.
            if (copyFromNode.daJydInfoList != null) {
                copyToNode.daJydInfoList.addAll(copyFromNode.daJydInfoList);
            }
        } else if (copyFromNode.daJydInfoList != null && copyFromNode.daJydInfoList.size() > 0) {
            for (DAJYDInfo info : copyFromNode.daJydInfoList) {
                if (type.equals(getItemType(info))) {
                    copyToNode.daJydInfoList.add(info);
                }
            }
        }
    }
}
