/*
 * Handles the negative button of the date dialog built for older platform versions by cancelling
 * that dialog.
 */
package cn.com.lanrerex.patient.widget;

import android.content.DialogInterface;

class DateCancelListener implements DialogInterface.OnClickListener {
	
	final DateSelectDialog owner;
	
	DateCancelListener(DateSelectDialog owner) {
		
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	
		dialog.cancel();
	}
}
