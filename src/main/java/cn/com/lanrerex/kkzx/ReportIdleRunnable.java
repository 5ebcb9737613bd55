package cn.com.lanrerex.kkzx;

class ReportIdleRunnable implements Runnable {

	final HomePageActivity.ReportQueryTask owner;

	ReportIdleRunnable(HomePageActivity.ReportQueryTask owner) {
		this.owner = owner;
	}

	/**
	 * run does no work, so posting it has no effect.
	 */
	@Override
	public void run() {
	}

}
