/*
 * Handles page selection by resetting the activity's panels, storing the new position, updating
 * the index label and loading that page's image, in this order. The scroll callbacks do nothing.
 */
package cn.com.lanrerex.kkzx;

import android.support.v4.view.ViewPager;

class TouchImagePageChangeListener implements ViewPager.OnPageChangeListener {
	
	final TouchImageActivity activity;
	
	TouchImagePageChangeListener(TouchImageActivity activity) {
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
		activity.resetPanels();
		activity.position = position;
		activity.updateIndexText();
		activity.loadCurrentImage();
	}
}
