/*
 * Click handler that closes the report type popup, whatever view it is attached to.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

class PhotoUploadPanelClickListener implements View.OnClickListener {
	
	final PhotoGraphUpLoadTJBGActivity activity;
	
	PhotoUploadPanelClickListener(PhotoGraphUpLoadTJBGActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.dismissPopup(activity.reportTypePopup);
	}
}
