/*
 * Runs once after the first layout pass: it unregisters itself, copies the pager's current page
 * into the strip, and scrolls the strip to that tab with no offset.
 */
package cn.com.lanrerex.patient.widget;

import android.view.ViewTreeObserver;

class InitialPageSelectListener implements ViewTreeObserver.OnGlobalLayoutListener {

	InitialPageSelectListener(PagerSlidingTabStrip pagerSlidingTabStrip) {
		strip = pagerSlidingTabStrip;
	}

	final PagerSlidingTabStrip strip;
	
	@Override
	public void onGlobalLayout() {
		strip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		strip.currentPosition = strip.pager.getCurrentItem();
		strip.scrollToTab(strip.currentPosition, 0);
	}

}
