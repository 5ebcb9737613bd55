package cn.com.lanrerex.patient.util;

import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.patient.base.RecordListAdapter;
import cn.com.lanrerex.patient.entity.DzdaResults;

class UpdateRecordCallback implements RecordListAdapter.OnAdapterChangedListener {

    private final FamilyMember member;
    private final DzdaResults info;
    final SyncManager owner;

    UpdateRecordCallback(final SyncManager owner, final FamilyMember member, final DzdaResults info) {
        this.owner = owner;
        this.member = member;
        this.info = info;
    }

    @Override
    public void onDataChanged(RecordListAdapter<?> adapter) {
        // This loads all of this member's records into info each time the adapter reports a change.
        adapter.loadAllInto(member, info);
    }
}
