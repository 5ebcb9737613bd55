/*
 * Loops without end. While HomeActivity's autoScrollEnabled is set, it posts the current page
 * index to mainHandler as an empty message's what value, then calls autoScrollStep to advance.
 */
package cn.com.lanrerex.community.main;

class AutoScrollRunnable implements Runnable {
	private final HomeActivity activity;

	AutoScrollRunnable(HomeActivity homeActivity) {
		activity = homeActivity;
	}

	// 线程运行中
	@SuppressWarnings("static-access")
	@Override
	public void run() {
		while (true) {

			while (this.activity.autoScrollEnabled) {
				this.activity.mainHandler.sendEmptyMessage(this.activity.currentPage.get());
				this.activity.autoScrollStep();
			}

			
		}// while true结束
	}
}// class
