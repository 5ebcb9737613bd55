/*
 * Builds the swipe menu for a list row with one red item titled 退出, 90 dp wide after conversion
 * through HomeActivity.dpToPx, with white 18-size text.
 */
package cn.com.lanrerex.community.main;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;

class ExitMenuCreator implements SwipeMenuCreator {
	private final HomeActivity activity;

	ExitMenuCreator(HomeActivity homeActivity) {
		activity = homeActivity;
	}

	@Override
	public void create(SwipeMenu menu) {
		SwipeMenuItem openItem = new SwipeMenuItem(this.activity.getApplicationContext());
		openItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
		openItem.setWidth(this.activity.dpToPx(90));
		openItem.setTitle("退出");
		openItem.setTitleSize(18);
		openItem.setTitleColor(Color.WHITE);
		// As the only item it sits at index 0, the one index ExitMenuItemListener acts on.
		menu.addMenuItem(openItem);
	}
}
