/*
 * Closes the owning DatePickerPopup's window on a tap, without notifying its date listener.
 */
package cn.com.lanrerex.patient.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final DatePickerPopup owner;

	DismissClickListener(DatePickerPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismissPopup(owner.popupWindow);
	}
}
