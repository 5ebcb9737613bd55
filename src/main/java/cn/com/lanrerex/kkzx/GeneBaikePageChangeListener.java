/*
 * Keeps the tab strip in step with the pager: when a page is selected, the tab group's child at
 * the same index is checked if it is a RadioButton.
 */
package cn.com.lanrerex.kkzx;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class GeneBaikePageChangeListener implements ViewPager.OnPageChangeListener {
	final GeneBaikeListActivity activity;
	GeneBaikePageChangeListener(GeneBaikeListActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onPageSelected(int position) {
		// A child that is not a radio button, or no child at that index, leaves the tabs
		// unchanged.
		if (activity.tabGroup.getChildAt(position) instanceof RadioButton) {
			((RadioButton)activity.tabGroup.getChildAt(position)).setChecked(true);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
