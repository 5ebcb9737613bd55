/*
 * Visitor used by SyncManager.dispatchList. Each record adapter gets the same results object and
 * record list through setNodeItems, so every processor builds its nodes from one shared input.
 */
package cn.com.lanrerex.patient.util;

import java.util.List;

import cn.com.lanrerex.patient.base.RecordListAdapter;
import cn.com.lanrerex.patient.base.RecordListAdapter.OnAdapterChangedListener;
import cn.com.lanrerex.patient.entity.DzdaResults;

class BroadcastListVisitor implements OnAdapterChangedListener {
	final SyncManager manager;
	private final List records;
	private final DzdaResults result;

	BroadcastListVisitor(SyncManager manager, DzdaResults resultValue,
			List list) {
		this.manager = manager;
		result = resultValue;
		records = list;
	}

	@Override
	public void onDataChanged(RecordListAdapter<?> adapter) {
		adapter.setNodeItems(result, records);
	}
}
