/*
 * Runnable that asks the photo upload activity to show its patient popup when run.
 */
package cn.com.lanrerex.kkzx;

class PhotoUploadLoadRunnable implements Runnable {
	
	final PhotoGraphUpLoadTJBGActivity activity;
	
	PhotoUploadLoadRunnable(PhotoGraphUpLoadTJBGActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.showPatientPopup();
	}
}
