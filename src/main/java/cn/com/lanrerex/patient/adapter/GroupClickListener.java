/*
 * Group-row click handler for BaikeExpandableAdapter. It holds the group position and expanded
 * flag captured when the row was bound. On click it passes both, with null as the third argument,
 * to the adapter's group callback, if one is set.
 */
package cn.com.lanrerex.patient.adapter;

import android.view.View;

class GroupClickListener implements View.OnClickListener {

	private final int groupPosition;
	private final boolean expanded;
	final BaikeExpandableAdapter adapter;

	GroupClickListener(BaikeExpandableAdapter adapter, int groupPosition,
			boolean expanded) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.expanded = expanded;
	}

	@Override
	public void onClick(View v) {
		if (adapter.groupListener != null) {
			adapter.groupListener.onGroupClick(groupPosition, expanded, null);
		}
	}
	
}
