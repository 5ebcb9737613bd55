/*
 * When run, refreshes ReportManualActivity's template fragment; ReportSaveCallback3 posts it with
 * a one-second delay after a successful save.
 */
package cn.com.lanrerex.kkzx;

class DelayedRefreshRunnable implements Runnable {
	final ReportSaveCallback3 owner;
	
	DelayedRefreshRunnable(final ReportSaveCallback3 owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.activity.templateFragment.refresh();
	}
}
