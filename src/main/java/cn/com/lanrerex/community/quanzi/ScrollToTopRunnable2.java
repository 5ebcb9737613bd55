/*
 * Smoothly scrolls the fragment's pull-to-refresh ScrollView back to its top when run.
 */
package cn.com.lanrerex.community.quanzi;

import android.widget.ScrollView;

class ScrollToTopRunnable2 implements Runnable {
	final QuanZiTieZiFragment circleFragment;
	ScrollToTopRunnable2(QuanZiTieZiFragment fragment){
		this.circleFragment=fragment;
	}
	public void run() {
		// getRefreshableView returns the inner ScrollView that refreshLayout wraps.
		ScrollView mScrollView = circleFragment.refreshLayout.getRefreshableView();
		mScrollView.smoothScrollTo(0, 0);
	}
}
