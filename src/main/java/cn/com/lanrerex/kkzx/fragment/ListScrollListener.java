/*
 * Keeps the department bar in step with the item list, naming the category of the first visible
 * item while the user scrolls. After a grid jump, ignoreScroll suppresses updates until the list
 * next settles.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.text.TextUtils;
import android.widget.AbsListView;

import cn.com.lanrerex.patient.entity.CheckItem;

import java.util.List;

class ListScrollListener implements AbsListView.OnScrollListener {
	final FormsInputShowFragment fragment;
	
	ListScrollListener(FormsInputShowFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// Only acts on a non-empty list; a negative first position is ignored.
			if (fragment.sectionAdapter != null && fragment.sectionAdapter.getItems().size() > 0) {
				int position = fragment.sectionListView.getFirstVisiblePosition();
				if (position < 0) {
				    return;
				}
				if (!fragment.ignoreScroll) {
				    List<CheckItem> items = fragment.sectionAdapter.getItems();
				    fragment.setDepartmentName(TextUtils.isEmpty(items.get(position).categoryName) ? "" : items.get(position).categoryName);
				} else {
				    // The flag is true here, so this clears it. The first idle state after a grid
				    // jump therefore ends the suppression without overwriting the chosen name.
				    fragment.ignoreScroll = !fragment.ignoreScroll;
				}
			}
		}
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (fragment.sectionAdapter != null && fragment.sectionAdapter.getItems().size() > 0) {
			if (firstVisibleItem < 0) {
				return;
			}
			// Continuous update during scrolling, skipped while a grid jump is in progress.
			if (!fragment.ignoreScroll) {
				List<CheckItem> items = fragment.sectionAdapter.getItems();
				fragment.setDepartmentName(TextUtils.isEmpty(items.get(firstVisibleItem).categoryName)  ? "" : items.get(firstVisibleItem).categoryName);
			}
		}
	}
}
