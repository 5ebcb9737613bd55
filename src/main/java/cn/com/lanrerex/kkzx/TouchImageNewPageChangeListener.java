/*
 * On each page selection, resets the activity's views, records the new position, updates the index
 * label and refreshes the current record, in that order.
 */
package cn.com.lanrerex.kkzx;

import android.support.v4.view.ViewPager;

class TouchImageNewPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final TouchImageNewActivity activity;
	
	TouchImageNewPageChangeListener(TouchImageNewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.resetView();
		activity.position = position;
		activity.updateIndexText();
		activity.refreshCurrentRecord();
	}
}
