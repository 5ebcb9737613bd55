/*
 * Runnable that prepares the activity's date picker and shows it only if the picker reports it is
 * ready.
 */
package cn.com.lanrerex.kkzx;

class PhotoUploadDismissRunnable implements Runnable {
	
	final PhotoGraphUpLoadTJBGActivity activity;
	
	PhotoUploadDismissRunnable(PhotoGraphUpLoadTJBGActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.initDatePicker();
		if (activity.datePicker.isReady()) {
			activity.datePicker.show();
		}
	}
}
