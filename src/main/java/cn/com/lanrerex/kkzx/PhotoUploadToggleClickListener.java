/*
 * Click handler that closes the report type popup, whatever view was clicked.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

class PhotoUploadToggleClickListener implements View.OnClickListener {
	
	final PhotoGraphUpLoadTJBGActivity activity;
	
	PhotoUploadToggleClickListener(PhotoGraphUpLoadTJBGActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.dismissPopup(activity.reportTypePopup);
	}
}
