/*
 * Long-press handler that stores the row position from the view tag as lastSelectedIndex and shows
 * the row menu when that row exists. It always consumes the event.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

/**
 * 某一项的长按事件
 */
class ItemLongClickListener implements View.OnLongClickListener {

	final HomePageActivity activity;

	ItemLongClickListener(HomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		int index = (Integer) v.getTag();
		activity.lastSelectedIndex = index;
		if (activity.adapter.getCount() > 0 && activity.adapter.getItem(index) != null) {
			activity.menuPopup.show();
		}
		return true;
	}

}
