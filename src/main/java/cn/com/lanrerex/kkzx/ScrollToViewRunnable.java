package cn.com.lanrerex.kkzx;

import android.view.View;

/**
 * Scrolls vertically to the view's top edge; x always stays 0.
 */
class ScrollToViewRunnable implements Runnable {

	private final View view;
	final SelectAddMethodActivity activity;

	ScrollToViewRunnable(SelectAddMethodActivity param1, View param2) {
		activity = param1;
		view = param2;
	}

	@Override
	public void run() {
		activity.scrollView.smoothScrollTo(0, view.getTop());
	}
}
