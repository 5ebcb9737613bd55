/*
 * Date-picker callback that writes the picked date, formatted by MyZhangHuActivity.formatDate,
 * into birthdayText and then submits the user info straight away.
 */
package cn.com.lanrerex.patient.ui;

import cn.com.lanrerex.patient.dialog.DatePickerPopup;

class DateSelectListener implements DatePickerPopup.OnDateSelectedListener {

	final MyZhangHuActivity activity;

	DateSelectListener(MyZhangHuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSelected(String dataStr, int year, int monthOfYear,
			int dayOfMonth) {
		activity.birthdayText.setText(activity.formatDate(year, monthOfYear,
				dayOfMonth));
		activity.submitUserInfo();
	}
}
