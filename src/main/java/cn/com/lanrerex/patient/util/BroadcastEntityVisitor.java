/*
 * Visitor handed to SyncManager.forEachProcessor that sets one FamilyMember on every record
 * adapter, so each processor then works for that member.
 */
package cn.com.lanrerex.patient.util;

import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.patient.base.RecordListAdapter;
import cn.com.lanrerex.patient.base.RecordListAdapter.OnAdapterChangedListener;

class BroadcastEntityVisitor implements OnAdapterChangedListener {
	private final FamilyMember entity;
	final SyncManager manager;

	BroadcastEntityVisitor(SyncManager manager, FamilyMember entity) {
		this.manager = manager;
		this.entity = entity;
	}

	@Override
	public void onDataChanged(RecordListAdapter<?> adapter) {
		adapter.setMember(entity);
	}
}
