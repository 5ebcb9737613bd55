/*
 * Dialog button handler that dismisses the size warning dialog when one is set and calls
 * setNormalMode(false) on the photo adapter when one exists, without starting any upload.
 */
package cn.com.lanrerex.kkzx;

import android.content.DialogInterface;

class PhotoUploadCancelClickListener implements DialogInterface.OnClickListener {
	
	final PhotoGraphUpLoadTJBGActivity activity;
	
	PhotoUploadCancelClickListener(PhotoGraphUpLoadTJBGActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if ( activity.sizeWarningDialog != null ) {
			activity.dismissDialog(activity.sizeWarningDialog);
		}
		
		if ( activity.photoAdapter != null ) {
			activity.photoAdapter.setNormalMode(false);
		}
	}
}
