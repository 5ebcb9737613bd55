/*
 * Adapter-change listener bound at construction to one family member and one DzdaResults object,
 * so every notification acts on that same pair. Whether they are written back is left to the
 * adapter's own canExpand check.
 */
package cn.com.lanrerex.patient.util;

import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.patient.base.RecordListAdapter;
import cn.com.lanrerex.patient.entity.DzdaResults;

class InsertIfMissingCallback implements RecordListAdapter.OnAdapterChangedListener {

    final SyncManager owner;
    private final DzdaResults info;
    private final FamilyMember member;

    InsertIfMissingCallback(SyncManager owner, DzdaResults info, FamilyMember member) {
        this.owner = owner;
        this.info = info;
        this.member = member;
    }

    @Override
    public void onDataChanged(RecordListAdapter<?> adapter) {
        // The member's records in info are stored only when canExpand returns false; otherwise
        // nothing changes.
        if (!adapter.canExpand(info)) {
            adapter.updateRecords(member, info);
        }
    }
}
