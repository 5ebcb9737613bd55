package cn.com.lanrerex.patient.util;

import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.patient.base.RecordListAdapter;
import cn.com.lanrerex.patient.entity.DzdaResults;
import cn.com.lanrerex.patient.enumclass.DzdaType;

class DzdaSaveCallback implements RecordListAdapter.OnAdapterChangedListener {

    private final DzdaType type;
    private final FamilyMember member;
    private final DzdaResults info;
    final SyncManager owner;

    DzdaSaveCallback(final SyncManager owner, final FamilyMember member, final DzdaType type, final DzdaResults info) {
        this.owner = owner;
        this.member = member;
        this.type = type;
        this.info = info;
    }

    @Override
    public void onDataChanged(RecordListAdapter<?> adapter) {
        // Unlike UpdateRecordCallback, this passes the DzdaType to loadItemsInto, so the adapter
        // loads only the records of that type.
        adapter.loadItemsInto(member, type, info);
    }
}
