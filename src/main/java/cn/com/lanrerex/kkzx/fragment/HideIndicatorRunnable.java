/*
 * Hides the fragment's jump indicator; it is posted 1500 ms after each letter touch.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.view.View;

class HideIndicatorRunnable implements Runnable {

	final PhysicalExamIndexFragment fragment;

	HideIndicatorRunnable(PhysicalExamIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.indicatorView.setVisibility(View.GONE);
	}
}
