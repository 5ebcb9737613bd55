/*
 * Turns the three picker positions back into a date whenever any column changes, and reports it to
 * the owner's listener. It maps the day index onto the owner's block sizes to find month and day,
 * then normalizes month and year, then formats and parses the result.
 */
package cn.com.lanrerex.kkzx.devices.widget;

import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;

// 日期时间左右滑动选择的监听
class DayHourMinuteSelectListener implements PickerView.OnSelectListener {
	final DayHourMinutePicker owner;

	DayHourMinuteSelectListener(DayHourMinutePicker dayHourMinutePicker) {
		this.owner = dayHourMinutePicker;
	}

	@Override
	public void onSelected(View v, String text) {
		if (owner.listener != null) {
			int year = owner.selectedYear;
			int month = owner.selectedMonth;
			// Day index plus one gives a 1-based position across all blocks, which is then reduced
			// to a day within one block.
			int day = owner.dayPicker.getSelected() + 1;
			int hour = Integer.valueOf(owner.hourPicker.getSelected());
			int minute = Integer.valueOf(owner.minutePicker.getSelected());
			owner.logMessage(String.format("before month=%s day=%s hour=%s minute=%s", month, day,
					hour, minute));
			// Example: May with last 0 and previous 30. Index 34 gives 35, which is over 30, so
			// the result is day 5 of May. Index 10 gives day 11 and month 4.
			if (day > owner.lastMonthDays + owner.previousMonthDays + owner.currentMonthDays) {
				day = day - (owner.lastMonthDays + owner.previousMonthDays + owner.currentMonthDays);
				owner.logMessage("1");
				month++;
			} else if (day > owner.lastMonthDays + owner.previousMonthDays) {
				day = day - (owner.lastMonthDays + owner.previousMonthDays);
				owner.logMessage("2");
			} else if (day > owner.lastMonthDays) {
				day = day - owner.lastMonthDays;
				owner.logMessage("3");
				month--;
			} else {
				// Leading block: January maps to month 11 and February to month 12, both of the
				// previous year; day keeps its position value.
				if (month == 1) {
					month = 11;
					year--;
				} else if (month == 2) {
					month = 12;
					year--;
				} else {
					month = month - 2;
				}
				owner.logMessage("4");
			}
			// Month 0 becomes December of the previous year. Month 13 increments the year and 13 %
			// 12 gives 1. Month 12 is kept as is.
			if (month == 0) {
				year--;
				owner.logMessage("5");
				month = 12;
			} else if (month == 12) {
				// nothing
			} else {
				if (month > 12) {
					year++;
					owner.logMessage("6");
				}
				month = month % 12;
				owner.logMessage("7");
			}
			owner.logMessage(String.format("after month=%s day=%s hour=%s minute=%s", month, day,
					hour, minute));
			// Parsed in the default time zone; on ParseException, time stays 0 but the text is
			// still reported.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			long time = 0l;
			try {
				time = sdf.parse(String.format("%04d-%02d-%02d %02d:%02d", year, month, day, hour,
						minute)).getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}
			owner.listener.onDateSelected(String.format("%04d-%02d-%02d %02d:%02d", year, month,
					day, hour, minute), time);
		}
	}
}
