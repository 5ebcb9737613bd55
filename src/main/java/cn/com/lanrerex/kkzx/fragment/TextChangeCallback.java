/*
 * Writes the date chosen in the date picker into the exam date field.
 */
package cn.com.lanrerex.kkzx.fragment;

import cn.com.lanrerex.patient.dialog.DatePickerPopup;

class TextChangeCallback implements DatePickerPopup.OnDateSelectedListener {
	final ReportEditFragment fragment;

    TextChangeCallback(ReportEditFragment fragment) {
    	super();
        this.fragment = fragment;
    }

    @Override
    public void onDateSelected(String date, int year, int month, int day) {
        // Only the formatted string is used; the separate year, month and day values are ignored.
        fragment.examDateView.setText(date);
    }
}
