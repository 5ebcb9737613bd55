/*
 * Runnable that asks the photo upload activity to show its report type popup when run.
 */
package cn.com.lanrerex.kkzx;

class PhotoUploadRefreshRunnable implements Runnable {
	
	final PhotoGraphUpLoadTJBGActivity activity;
	
	PhotoUploadRefreshRunnable(PhotoGraphUpLoadTJBGActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.showReportTypePopup();
	}
}
