package cn.com.lanrerex.community.quanzi;

class ScrollToTopRunnable implements Runnable {

	final QuanZiTieZiActivity activity;

	ScrollToTopRunnable(QuanZiTieZiActivity activity) {
		this.activity = activity;
	}

	/**
	 * Scrolls the post list to the top-left corner.
	 */
	@Override
	public void run() {
		activity.postScrollView.getRefreshableView().smoothScrollTo(0, 0);
	}

}
