/*
 * Moves the main activity's pager to the page whose index equals the clicked popup item's
 * position, so the popup items must be listed in page order.
 */
package cn.com.lanrerex.gene;

import cn.com.lanrerex.gene.widget.PopupItem;
import cn.com.lanrerex.gene.widget.TitlePopupWindow;

class TabItemClickListener implements TitlePopupWindow.OnPopupItemClickListener {
	final GeneMainActivity activity;

	TabItemClickListener(GeneMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(PopupItem item, int position) {
		activity.viewPager.setCurrentItem(position);
	}
}
