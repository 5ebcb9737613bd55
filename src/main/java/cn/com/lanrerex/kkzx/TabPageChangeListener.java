/*
 * Mirrors pager swipes in PhysicalExamListActivity's tab group by checking the radio button at the
 * selected page index, which fires the group's checked-change listener; scroll events are ignored.
 */
package cn.com.lanrerex.kkzx;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final PhysicalExamListActivity activity;
	
	TabPageChangeListener(final PhysicalExamListActivity activity) {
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
		// A child that is missing or is not a RadioButton leaves the tabs unchanged.
		if (activity.tabGroup.getChildAt(position) instanceof RadioButton) {
			((RadioButton) activity.tabGroup.getChildAt(position)).setChecked(true);
		}
	}
}
