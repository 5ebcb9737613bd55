/*
 * Handles the neutral button of the older-platform date dialog by passing the owner's picker and
 * its current year, zero-based month and day to the owner's callback.
 */
package cn.com.lanrerex.patient.widget;

import android.content.DialogInterface;

class DateConfirmListener implements DialogInterface.OnClickListener {
	
	final DateSelectDialog owner;
	
	DateConfirmListener(DateSelectDialog owner) {
		
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	
		owner.callback.onDateSet(owner.picker, owner.picker.getYear(), owner.picker.getMonth(), owner.picker.getDayOfMonth());	
	}
}
