/*
 * Click handler that closes the activity's patient popup and does nothing else, whatever view was
 * clicked.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

class PhotoUploadEditClickListener implements View.OnClickListener {
	
	final PhotoGraphUpLoadTJBGActivity activity;
	
	PhotoUploadEditClickListener(PhotoGraphUpLoadTJBGActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.dismissPopup(activity.patientPopup);
	}
}
