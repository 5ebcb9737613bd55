/*
 * Smoothly scrolls SelectAddMethodActivity's scrollView vertically to the given view's top offset,
 * keeping x at 0.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

class ScrollToViewRunnable implements Runnable {

	private final View view;
	final SelectAddMethodActivity activity;

	ScrollToViewRunnable(SelectAddMethodActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void run() {
		activity.scrollView.smoothScrollTo(0, view.getTop());
	}
}
