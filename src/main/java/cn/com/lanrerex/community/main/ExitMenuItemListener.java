/*
 * Handles a tap on a swipe menu item. Index 0 calls HomeActivity.addToCircle for the row at
 * position with code 0 and the label 退出. Any other index is ignored.
 */
package cn.com.lanrerex.community.main;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;

class ExitMenuItemListener implements SwipeMenuListView.OnMenuItemClickListener {
	private final HomeActivity activity;

	ExitMenuItemListener(HomeActivity homeActivity) {
		activity = homeActivity;
	}

	@Override
	public void onMenuItemClick(final int position, SwipeMenu menu, final int index) {
		switch (index) {
		case 0:
			this.activity.addToCircle(position, 0, "退出");
			break;
		}
		
	}
}
