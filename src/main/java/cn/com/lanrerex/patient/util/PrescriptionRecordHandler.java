/*
 * Adapts prescription items, held as DACFInfo, to the RecordListAdapter contract. It reads,
 * counts, saves and deletes them through RecordRepository for a member and family, and moves them
 * in and out of DzdaResults through its dacfInfoList field. It also fills timeline and record rows
 * and opens the prescription screen on click. Permission is checked only in getTotalCount and
 * loadAll, and the type-aware getCount, loadItems and loadItemsInto go through those two, so a
 * member without permission gets zero and empty lists. Server deletion runs PrescriptionFetcher
 * inside a CallbackTask, and every item reports DzdaType.CF.
 */
package cn.com.lanrerex.patient.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.com.lanrerex.kkzx.ElectronicCaseHistoryPrescriptionActivity;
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
import cn.com.lanrerex.patient.reflect.DACFInfo;
import cn.com.lanrerex.patient.task.CallbackTask;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Several methods cast entry.data to DACFInfo without an instanceof check, so they expect entries
 * for which acceptNode returned true.
 */
public class PrescriptionRecordHandler extends RecordListAdapter<DACFInfo> {

    public PrescriptionRecordHandler(Context context) {
        super(context);
    }

    @Override
    public boolean deleteStoredRecords(DzdaAdapterEntity entry) {
        // Deletes the stored copy keyed by the item's CFBH and returns true whatever the
        // repository did, so callers cannot tell whether anything was removed.
        RecordRepository.deleteDacfInfos(((DACFInfo) entry.data).getCFBH());
        return true;
    }

    @Override
    public int getTotalCount(FamilyMember member) {
        // Without permission the repository is not queried; the long count it returns is narrowed
        // to int.
        if (!hasPermission(member)) {
            return 0;
        }
        return (int) RecordRepository.countDacfInfos(member.memberId, member.familyId);
    }

    @Override
    public List<DACFInfo> loadAll(FamilyMember member) {
        // Returns a fresh empty list rather than null, so callers can iterate the result without a
        // check.
        if (!hasPermission(member)) {
            return new ArrayList<>();
        }
        return RecordRepository.queryDacfInfos(member.memberId, member.familyId);
    }

    @Override
    public void saveRecords(FamilyMember member, DzdaResults results) {
        // Every item's CYBH is forced to "0" before storing; a null list skips the loop and is
        // still passed through to the repository.
        if (results.dacfInfoList != null) {
            for (DACFInfo info : results.dacfInfoList) {
                info.setCYBH("0");
            }
        }
        RecordRepository.saveDacfInfos(member.memberId, member.familyId, results.dacfInfoList);
    }

    @Override
    public void updateRecords(FamilyMember member, DzdaResults results) {
        // Same CYBH reset as saveRecords, but the list goes to update instead of save.
        if (results.dacfInfoList != null) {
            for (DACFInfo info : results.dacfInfoList) {
                info.setCYBH("0");
            }
        }
        RecordRepository.updateDacfInfos(member.memberId, member.familyId, results.dacfInfoList);
    }

    @Override
    public void logViewCount(DzdaAdapterEntity entry) {
        // The entry argument is not read, so every call logs the same fixed event.
        AnalyticsHelper.logEventKeyValue(this.getContext(), "SampleInforme", "ViewCount", "门诊处方");
    }

    @Override
    public void onItemClick(FamilyMember member, DzdaAdapterEntity entry) {
        // A null data field makes the click do nothing; otherwise the item goes into the intent
        // under its simple class name, which the prescription screen must use as the key.
        DACFInfo item = (DACFInfo) entry.data;
        if (item != null) {
            Intent intent = new Intent(getContext(), ElectronicCaseHistoryPrescriptionActivity.class);
            intent.putExtra(DACFInfo.class.getSimpleName(), item);
            getContext().startActivity(intent);
        }
    }

    @Override
    public void deleteOnServer(DzdaAdapterEntity entry, TaskCallback<ApiResult> taskCallback) {
        // A null entry starts no task, so taskCallback is never called in that case.
        if (entry != null) {
            new CallbackTask<>(taskCallback, new PrescriptionFetcher(this, entry)).execute();
        }
    }

    @Override
    public void clearStoredRecords(FamilyMember member) {
        // Passes a null list to the same save call that saveRecords uses, for this member and
        // family.
        RecordRepository.saveDacfInfos(member.memberId, member.familyId, null);
    }

    @Override
    public boolean isNodeRemovable(DzdaResults data) {
        // Null and empty both count as removable, while canExpand is true only for an empty
        // non-null list: null gives removable but not expandable, empty gives both, and a filled
        // list gives neither.
        return data.dacfInfoList == null || data.dacfInfoList.size() == 0;
    }

    @Override
    public boolean canExpand(DzdaResults data) {
        return data.dacfInfoList != null && data.dacfInfoList.size() == 0;
    }

    @Override
    public boolean acceptNode(DzdaAdapterEntity entry) {
        if ((entry.data instanceof DACFInfo)) {
            // Accepting an entry also binds it to this handler through dateHelper;
            // non-prescription data leaves the entry unchanged.
            entry.dateHelper = this;
            return true;
        }
        return false;
    }

    @Override
    public void loadAllInto(FamilyMember member, DzdaResults results) {
        // Replaces the field rather than merging into it, and goes through the permission check in
        // loadAll.
        results.dacfInfoList = loadAll(member);
    }

    @Override
    public void setNodeItems(DzdaResults result, List<DzdaAdapterEntity> nodes) {
        List<DACFInfo> items = result.dacfInfoList;
        // A null or empty list leaves nodes untouched; otherwise setItems runs before getNodes,
        // and whatever getNodes returns is appended after the nodes already there.
        if (items == null || items.size() == 0) {
            return;
        }
        this.setItems(items);
        nodes.addAll(this.getNodes());
    }

    @Override
    public void copyAllItems(DzdaResults copyFromNode, DzdaResults copyToNode) {
        // A null type means copyItems copies every item without filtering.
        this.copyItems(null, copyFromNode, copyToNode);
    }

    @Override
    public String getNumberLabel() {
        return getContext().getString(R.string.attendance_id);
    }

    @Override
    public String getDateLabel() {
        return getContext().getString(R.string.inspection_date);
    }

    @Override
    public void bindTimelineRow(DzdaAdapterEntity entry, HomePageAdapter.TimelineHolder holder, boolean checkable) {
        DACFInfo item = (DACFInfo) entry.data;
        // Empty hospital name and XB fall back to resource strings, while XM and CFBH are shown as
        // stored; unlike onItemClick, a null data field is not checked here.
        holder.titleText.setText(TextUtils.isEmpty(item.getYYMC()) ? getContext().getString(R.string.text_not_filled_hospital) : item.getYYMC());
        holder.valueText.setText(item.getXM());
        holder.unitText.setText(TextUtils.isEmpty(item.getXB()) ? getContext().getString(R.string.text_unknown) : item.getXB());
        // False keeps the date on a single line.
        holder.dateText.setText(getDateText(entry, false));
        holder.stateText.setText(item.getCFBH());
        holder.extraText.setText(getContext().getString(R.string.outpatient_prescription));
        holder.icon.setImageResource(R.drawable.icon_informe_timeline_hospital_logo_default);
        holder.statusIcon.setImageResource(R.drawable.icon_informe_timeline_dzda_type_relevance);
        // getItemType always returns CF here, so every row gets the same action icon.
        holder.actionIcon.setImageResource(getItemType(item).getTypeResId(getContext()));
    }

    @Override
    public String getDateText(DzdaAdapterEntity entry, boolean split) {
        // CFRQ goes through formatDateWithLog and then normalizeIsoDate before any splitting.
        String cfrq = DateUtil.formatDateWithLog(((DACFInfo) entry.data).getCFRQ());
        String date = DateUtil.normalizeIsoDate(cfrq);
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
        // Only CF yields a count; any other type, including null, gives 0 because equals is called
        // on the constant.
        return DzdaType.CF.equals(type) ? getTotalCount(member) : 0;
    }

    @Override
    public List<DACFInfo> loadItems(FamilyMember member, DzdaType type) {
        // Same gate as getCount: a non-CF or null type gets a new empty list without touching the
        // repository.
        return (DzdaType.CF.equals(type)) ? loadAll(member) : new ArrayList<>();
    }

    @Override
    public void loadItemsInto(FamilyMember member, DzdaType type, DzdaResults data) {
        // Overwrites the field, so a non-CF type leaves it as an empty list rather than null.
        data.dacfInfoList = loadItems(member, type);
    }

    @Override
    public void bindRecordRow(DzdaAdapterEntity entry, HealthRecordAdapter.ViewHolder holder) {
        DACFInfo item = (DACFInfo) entry.data;
        // Fills the same fields as bindTimelineRow, minus the prescription text and the
        // type-specific icon.
        holder.hospitalName.setText(TextUtils.isEmpty(item.getYYMC()) ? getContext().getString(R.string.text_not_filled_hospital) : item.getYYMC());
        holder.name.setText(item.getXM());
        holder.sex.setText(TextUtils.isEmpty(item.getXB()) ? getContext().getString(R.string.text_unknown) : item.getXB());
        holder.time.setText(getDateText(entry, false));

        holder.num.setText(item.getCFBH());
        holder.hospitalIcon.setImageResource(R.drawable.icon_informe_timeline_hospital_logo_default);
        holder.typeIcon.setImageResource(R.drawable.icon_informe_timeline_dzda_type_relevance);
    }

    @Override
    public DzdaType getItemType(DACFInfo item) {
        // Constant for every item, which makes the type filter in copyItems all or nothing.
        return DzdaType.CF;
    }

    @Override
    public void copyItems(DzdaType type, DzdaResults copyFromNode, DzdaResults copyToNode) {
        // The destination list is created even when nothing is copied, so it is non-null
        // afterwards; items are appended, so copying the same source twice adds them twice.
        if (copyToNode.dacfInfoList == null) {
            copyToNode.dacfInfoList = new ArrayList<DACFInfo>();
        }

        if (type == null) {
            // With a null type every item is copied and a null source list copies nothing;
            // items are shared by reference and stay in the source.
            if (copyFromNode.dacfInfoList != null) {
                copyToNode.dacfInfoList.addAll(copyFromNode.dacfInfoList);
            }
        } else if (copyFromNode.dacfInfoList != null && copyFromNode.dacfInfoList.size() > 0) {
            for (DACFInfo info : copyFromNode.dacfInfoList) {
                if (type.equals(getItemType(info))) {
                    copyToNode.dacfInfoList.add(info);
                }
            }
        }
    }
}
