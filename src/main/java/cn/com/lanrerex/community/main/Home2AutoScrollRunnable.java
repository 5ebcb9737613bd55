/*
 * Loops without end. While HomeActivity2's autoPlay is set, it sends pageIndex's current value to
 * refreshHandler as an empty message, then calls advancePage.
 */
package cn.com.lanrerex.community.main;

class Home2AutoScrollRunnable implements Runnable {
	private final HomeActivity2 activity;

	Home2AutoScrollRunnable(HomeActivity2 homeActivity2) {
		activity = homeActivity2;
	}

	// 线程运行中
	@Override
	public void run() {
		while (true) {
			while (this.activity.autoPlay) {
				this.activity.refreshHandler.sendEmptyMessage(this.activity.pageIndex.get());
				this.activity.advancePage();
			}
		}// while true结束
	}
}// class
