/*
 * Keeps the fragment's year and month labels in step with the calendar whenever it pages to
 * another month; selectedDate and the meal lists are left as they are.
 */
package cn.com.lanrerex.kkzx.fragment;

import cn.com.lanrerex.patient.util.DateFormatHelper;
import cn.com.lanrerex.patient.widget.DietCalendar;

class DietMonthChangedListener implements DietCalendar.OnDietCalendarDateChangedListener {
	final DietReportFragment	fragment;

	DietMonthChangedListener( DietReportFragment fragmentref ) {
		fragment = fragmentref;
	}

	@Override
	public void onDateChanged(int year, int month) {
		fragment.yearText.setText(Integer.toString(year));
		fragment.monthText.setText(DateFormatHelper.getChineseMonth(month));
	}
}
