/*
 * Consumes every group-row click on the tree view by returning true, so the list's default expand
 * or collapse on tap never runs.
 */
package cn.com.lanrerex.gene.adapter;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {

	final SicknessExpandableAdapter adapter;
	
	GroupClickListener(SicknessExpandableAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

		return true;
	}
}
