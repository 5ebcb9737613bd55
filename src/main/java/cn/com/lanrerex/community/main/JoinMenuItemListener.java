/*
 * Handles a swipe menu tap. Index 0 calls HomeActivity.addToCircle for the row at position with
 * code 1 and the label 加入, and other indexes do nothing.
 */
package cn.com.lanrerex.community.main;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;

class JoinMenuItemListener implements SwipeMenuListView.OnMenuItemClickListener {
	private final HomeActivity activity;

	JoinMenuItemListener(HomeActivity homeActivity) {
		activity = homeActivity;
	}

	@Override
	public void onMenuItemClick(final int position, SwipeMenu menu, int index) {
		switch (index) {
		case 0:
			this.activity.addToCircle(position, 1, "加入");
			break;
		}
	}
}
