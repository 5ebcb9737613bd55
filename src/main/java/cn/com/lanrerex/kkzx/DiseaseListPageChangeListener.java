/*
 * Keeps the disease list's tabs in step with its ViewPager: when a page is selected, the tabGroup
 * child at the same index is checked if it is a RadioButton.
 */
package cn.com.lanrerex.kkzx;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class DiseaseListPageChangeListener implements ViewPager.OnPageChangeListener {
	private DiseaseListActivity activity;

	public DiseaseListPageChangeListener(DiseaseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// A non-button child, or an index with no child (getChildAt returns null), leaves the tabs
		// unchanged, so page and child indexes must line up.
		if (activity.tabGroup.getChildAt(position) instanceof RadioButton) {
			RadioButton tab = (RadioButton) activity.tabGroup.getChildAt(position);
			tab.setChecked(true);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
}
