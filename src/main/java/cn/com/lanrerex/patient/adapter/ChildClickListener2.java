/*
 * Child-row click handler for BaikeExpandableAdapter. It holds the group and child positions from
 * the bind and, on click, passes them to the adapter's child callback, which it reads at click
 * time. If no callback is set, the click is ignored.
 */
package cn.com.lanrerex.patient.adapter;

import android.view.View;

class ChildClickListener2 implements View.OnClickListener {

	private final int groupPosition;
	private final int childPosition;
	final BaikeExpandableAdapter adapter;

	ChildClickListener2(BaikeExpandableAdapter adapter, int groupPosition, int childPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	@Override
	public void onClick(View v) {
		if (adapter.childListener != null) {
			adapter.childListener.onChildClick(groupPosition, childPosition);
		}
	}
	
}
