/*
 * Handles a tap in the category grid: it closes the grid, shows the chosen category's name and
 * jumps the item list to that category's first item.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.text.TextUtils;
import android.view.View;

import cn.com.lanrerex.patient.adapter.FormsInputGridViewAdapter;
import cn.com.lanrerex.patient.entity.CheckCategory;
import cn.com.lanrerex.patient.entity.CheckItem;

import java.util.List;

class GridItemClickListener implements FormsInputGridViewAdapter.OnItemClickListener {
	final FormsInputShowFragment fragment;
	
	GridItemClickListener(FormsInputShowFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(View view, int index) {
		// Raised before the jump so the scroll events it triggers don't rename the bar after a
		// different item.
		fragment.ignoreScroll = true;
		fragment.gridContainer.setVisibility(View.GONE);
		CheckCategory entity = (CheckCategory) fragment.gridAdapter.getItem(index);
		fragment.setDepartmentName(entity == null ? "" : entity.categoryName);
		// Jump the list to the first item of the chosen category
		if (entity != null && !TextUtils.isEmpty(entity.categoryCode)) {
			fragment.sectionListView.setVisibility(View.VISIBLE);
			List<CheckItem> items = fragment.sectionAdapter.getItems();
			int count = items.size();
			// Linear search for the first item with the same code; when none matches, the list
			// position stays as it was.
			for (int i = 0; i < count; i++) {
				CheckItem item = items.get(i);
				if (item != null && entity.categoryCode.equals(item.categoryCode)) {
					fragment.sectionListView.setSelectionFromTop(i, 0);
					break;
				}
			}
		}
	}
}
