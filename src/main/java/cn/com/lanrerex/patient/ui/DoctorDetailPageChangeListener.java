/*
 * Keeps the doctor detail tabs in step with the ViewPager. Selecting page 0 passes tabIntro to
 * updateTabs, page 1 passes tabEvaluation, and scroll events are ignored.
 */
package cn.com.lanrerex.patient.ui;

import android.support.v4.view.ViewPager;

class DoctorDetailPageChangeListener implements ViewPager.OnPageChangeListener {

	final DoctorDetailActivity activity;

	DoctorDetailPageChangeListener(DoctorDetailActivity doctorDetailActivity) {
		this.activity = doctorDetailActivity;
	}

	@Override
	public void onPageSelected(int position) {
		// Any position other than 0 or 1 leaves the tabs unchanged.
		switch (position) {
			case 0:
				activity.updateTabs(activity.tabIntro);
				break;
			case 1:
				activity.updateTabs(activity.tabEvaluation);
				break;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
