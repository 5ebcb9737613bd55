/*
 * Date picker callback that writes the formatted date text into the exam date view and ignores the
 * separate year, month and day values.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.dialog.DatePickerPopup;

class PhotoUploadTextListener implements DatePickerPopup.OnDateSelectedListener {
	
	final PhotoGraphUpLoadTJBGActivity activity;
	
	PhotoUploadTextListener(PhotoGraphUpLoadTJBGActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDateSelected(String text, int year, int month, int dayOfMonth) {
		activity.examDateView.setText(text);
	}
}
