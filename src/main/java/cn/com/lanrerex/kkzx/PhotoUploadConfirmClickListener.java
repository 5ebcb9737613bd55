/*
 * Dialog button handler that holds the photo list chosen for upload; on click it dismisses the
 * size warning dialog and starts the upload service with that list.
 */
package cn.com.lanrerex.kkzx;

import android.content.DialogInterface;

import java.util.ArrayList;

class PhotoUploadConfirmClickListener implements DialogInterface.OnClickListener {
	
	final PhotoGraphUpLoadTJBGActivity activity;
	
	private final ArrayList list;
	
	PhotoUploadConfirmClickListener(PhotoGraphUpLoadTJBGActivity activity, ArrayList list) {
		this.activity = activity;
		this.list = list;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if ( activity.sizeWarningDialog != null ) {
			// Both steps sit inside the null check, so the upload starts only while
			// sizeWarningDialog is set.
			activity.dismissDialog(activity.sizeWarningDialog);
			activity.startUploadService(list);
		}
	}
}
