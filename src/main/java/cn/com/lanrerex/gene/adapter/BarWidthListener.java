/*
 * Sizes two bars just before the first draw, when the first bar's width is known, so that their
 * widths follow the adapter's incidence and susceptibility. Both adapter values are first clamped
 * to 0..100 in place, so anything reading the adapter afterwards sees the clamped numbers. The
 * larger value then fills half of the first bar's width.
 */
package cn.com.lanrerex.gene.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class BarWidthListener implements ViewTreeObserver.OnPreDrawListener {

	final SicknessExpandableAdapter adapter;

	private final View firstBar;

	private final View secondBar;

	BarWidthListener(SicknessExpandableAdapter adapter, View firstBar, View secondBar) {
		this.adapter = adapter;
		this.firstBar = firstBar;
		this.secondBar = secondBar;
	}

	@Override
	public boolean onPreDraw() {
		int maxWidth = firstBar.getWidth() / 2;

		// 发病率, clamped to 0..100 on the adapter
		if (this.adapter.incidence > 100) {
			this.adapter.incidence = 100;
		} else if (this.adapter.incidence < 0) {
			this.adapter.incidence = 0;
		}

		// 易感性, clamped to 0..100 on the adapter
		if (this.adapter.susceptibility > 100) {
			this.adapter.susceptibility = 100;
		} else if (this.adapter.susceptibility < 0) {
			this.adapter.susceptibility = 0;
		}

		// Example: a first bar 400 px wide with incidence 30 and susceptibility 60 gives maxWidth
		// 200 and max 60, so the widths are 100 and 200. If both values are 0, 0.0/0.0 is NaN and
		// the int cast turns it into 0.
		double max = Math.max(this.adapter.incidence, this.adapter.susceptibility);

		ViewGroup.LayoutParams params1 = firstBar.getLayoutParams();
		params1.width = (int) ((this.adapter.incidence / max) * maxWidth);
		firstBar.setLayoutParams(params1);

		ViewGroup.LayoutParams params2 = secondBar.getLayoutParams();
		params2.width = (int) ((this.adapter.susceptibility / max) * maxWidth);
		secondBar.setLayoutParams(params2);

		// Remove ourself as a listener
		firstBar.getViewTreeObserver().removeOnPreDrawListener(this);

		// Returning true lets this draw pass go ahead instead of cancelling it.
		return true;
	}
}
