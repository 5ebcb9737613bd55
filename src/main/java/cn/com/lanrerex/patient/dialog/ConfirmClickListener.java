/*
 * Confirm handler for DatePickerPopup: if a listener is set, it gets the wheel's date string,
 * year, month and day, and the popup is dismissed either way.
 */
package cn.com.lanrerex.patient.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	final DatePickerPopup owner;

	ConfirmClickListener(DatePickerPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onDateSelected(
					owner.wheelView.getSelectedDate(),
					owner.wheelView.getYear(),
					owner.wheelView.getMonth(),
					owner.wheelView.getDay()
			);
		}
		owner.dismissPopup(owner.popupWindow);
	}
}
