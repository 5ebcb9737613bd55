package cn.com.lanrerex.community.quanzi;

import android.widget.ScrollView;

class ScrollToTopRunnable implements Runnable {

	final QuanZiTieZiActivity activity;

	ScrollToTopRunnable(QuanZiTieZiActivity activity) {
		this.activity = activity;
	}

	/**
	 * The refreshable view must be a ScrollView for this cast. Scrolling goes to the top-left
	 * corner.
	 */
	@Override
	public void run() {
		((ScrollView) activity.postScrollView.getRefreshableView()).smoothScrollTo(0, 0);
	}

}
