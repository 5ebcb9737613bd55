package cn.com.lanrerex.community.user;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * 
 * <p>
 * Title: BirthDateSetListener
 * </p>
 * <p>
 * @Description: 生日设置监听
 * </p>
 */
class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {

	final UserCommunityActivity activity;

	BirthDateSetListener(UserCommunityActivity current) {
		this.activity = current;
	}

	// the callback received when the user "sets" the Date in the
	// DatePickerDialog
	@Override
	public void onDateSet(DatePicker view, int yearSelected, int monthOfYear,
			int dayOfMonth) {
		// monthOfYear from DatePickerDialog is zero-based, so one is added below.
		activity.year = yearSelected;
		activity.month = monthOfYear;
		activity.day = dayOfMonth;
		// Packs the date as yyyyMMdd digits: 1990, month index 4, day 7 gives 19900507.
		activity.requestAge = Integer
				.toString(activity.year * 10000 + (activity.month + 1) * 100 + activity.day);
		activity.updateBirthdayText();
	}
}
