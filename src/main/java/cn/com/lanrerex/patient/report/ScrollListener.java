/*
 * Links list scrolling to the tab column. A touch scroll shows the hint for 3000 ms unless a
 * slider swipe is under way. On each scroll, the first visible row is mapped to its group, and
 * that group's tab is highlighted when the index changes.
 */
package cn.com.lanrerex.patient.report;

import android.view.View;
import android.widget.AbsListView;

class ScrollListener implements AbsListView.OnScrollListener {
	final InformeDetailPage owner;

	ScrollListener(InformeDetailPage owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState
				&& !owner.sliding) {
			owner.handler.removeCallbacks(owner.hidePromptTask);
			owner.hintView.setVisibility(View.VISIBLE);
			owner.handler.postDelayed(owner.hidePromptTask, 3000);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {
		int[] starts = owner.adapter.getGroupStartPositions();
		int index = 0;
		// Example: with starts {0, 4, 9}, row 6 lies in [4, 9) and gives index 1; row 12 is at or
		// past 9 and gives index 2.
		for (int i = 0; i < starts.length - 1; i++) {
			if (starts[i] <= firstVisibleItem
					&& starts[i + 1] > firstVisibleItem) {
				index = i;
			}
		}
		if(starts.length >1 && firstVisibleItem>=starts[starts.length-1]){
			index = starts.length - 1; 
		}
		if (owner.selectedIndex != index) {
			owner.selectedIndex = index;
			owner.highlightItem(index);
		}
	}
}
