/*
 * On click, it switches the strip's pager to the page index captured when this listener was
 * created.
 */
package cn.com.lanrerex.patient.widget;

import android.view.View;

class PagerTabItemClickListener implements View.OnClickListener {

	PagerTabItemClickListener(PagerSlidingTabStrip pagerSlidingTabStrip,
			int position) {
		strip = pagerSlidingTabStrip;
		this.position = position;
	}

	final PagerSlidingTabStrip strip;
	
	private final int position;
	@Override
	public void onClick(View v) {
		strip.pager.setCurrentItem(position);
	}
	
}
