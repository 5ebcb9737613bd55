/*
 * Builds a three-column day, hour and minute picker and inflates it into a given parent. setDate
 * fills the day column with labelled days from up to three months, ending at an entry for today.
 * It fills hours 00–23 and minutes 00–59. It also stores the year, month and block sizes that
 * DayHourMinuteSelectListener later uses to turn the selected day index back into a date. One
 * listener instance serves all three columns, so any change rebuilds the whole date and reports it
 * through OnDateSelectedListener.
 */
package cn.com.lanrerex.kkzx.devices.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.base.common.DebugLog;
import cn.com.lanrerex.kkzx.devices.R;
import cn.com.lanrerex.kkzx.devices.chart.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 左右滑动时间日期选择器。
 * 
 */
public class DayHourMinutePicker {
	PickerView dayPicker;
	PickerView hourPicker;
	PickerView minutePicker;
	View rootView;
	View contentLayout;
	TextView hourText;
	TextView minuteText;
	/**
	 * Rebuilt on every setDate call in a fixed order: leading block, previous month, then current
	 * month. The listener uses those block sizes to map an index back to a month and day.
	 */
	List<String> dayLabels = new ArrayList<String>();
	OnDateSelectedListener listener;

	public interface OnDateSelectedListener {
		/**
		 * Receives the date as yyyy-MM-dd HH:mm text and as epoch milliseconds parsed in the
		 * default time zone, or 0 when parsing fails.
		 */
		void onDateSelected(String formatDateTime, long date);
	}

	/**
	 * Indexed by month minus one, so monthLabels[0] is the January label and monthLabels[11] the
	 * December label.
	 */
	String[] monthLabels = new String[] { "1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月" };
	/**
	 * Sizes of the three blocks in dayLabels. lastMonthDays stays 0 unless the selected month is
	 * January or February, so most months produce only two blocks.
	 */
	int lastMonthDays = 0;
	int previousMonthDays = 0;
	int currentMonthDays = 0;
	/**
	 * Year and month last passed to setDate; the listener starts its date arithmetic from these
	 * values, not from the labels.
	 */
	int selectedYear = 0;
	int selectedMonth = 0;
	/**
	 * A single shared instance, so a change in any of the three columns recomputes the full date.
	 */
	PickerView.OnSelectListener selectListener = new DayHourMinuteSelectListener(this);

	public DayHourMinutePicker(Context context, ViewGroup vp) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null parent, the layout root's own layout_ attributes are not applied; addView
		// then gives it the parent's default parameters.
		rootView = inflater.inflate(R.layout.device_popupwindow_day_hour_minute, null);
		vp.addView(rootView);
		bindViews();
		// Must run after bindViews, because setDate calls setData on the pickers. Listeners are
		// attached only afterwards.
		initDefaultDate();
		bindListeners();
	}

	private void bindListeners() {
		dayPicker.setOnSelectListener(selectListener);
		hourPicker.setOnSelectListener(selectListener);
		minutePicker.setOnSelectListener(selectListener);
	}

	/**
	 * 获取当前时间
	 */
	public String getCurrentDateTime(long[] temp) {
		// Returns the current time as yyyy-MM-dd HH:mm, with the year unpadded through %s. When
		// temp has at least six slots, it also receives year, month 1–12, day, hour, minute and,
		// in temp[5], epoch milliseconds that include seconds.
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, hence the +1.
		int month = cal.get(Calendar.MONTH) + 1;
		int day = cal.get(Calendar.DAY_OF_MONTH);
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
		int second = cal.get(Calendar.SECOND);
		String formatDateTime = String.format("%s-%02d-%02d %02d:%02d", year, month, day, hour,
				minute);

		if (temp != null && temp.length >= 6) {
			temp[0] = year;
			temp[1] = month;
			temp[2] = day;
			temp[3] = hour;
			temp[4] = minute;
			// Rebuilds the time from its fields and parses it in the default zone, which drops
			// milliseconds. On ParseException, temp[5] keeps whatever it held before.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			try {
				temp[5] = sdf.parse(
						String.format("%04d%02d%02d%02d%02d%02d", year, month, day, hour, minute, second))
						.getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return formatDateTime;
	}

	/**
	 * 设置显示的时间日期
	 */
	public void setDate(final int selectYear, final int selectMonth, final int selectDay,
			final int selectHour, final int selectMinute) {
		selectedYear = selectYear;
		selectedMonth = selectMonth;
		// Clearing and zeroing here keeps a repeated call from appending onto the previous labels
		// and block sizes.
		dayLabels.clear();
		lastMonthDays = 0;
		boolean isJanuary = false;
		if (selectMonth == 1) {// 如果是一月
			isJanuary = true;
			previousMonthDays = DateUtils.getDaysOfMonth(selectYear - 1, 12);// 保存上个月的天数
		} else {
			previousMonthDays = DateUtils.getDaysOfMonth(selectYear, selectMonth - 1);// 保存上个月的天数
		}
		currentMonthDays = DateUtils.getDaysOfMonth(selectYear, selectMonth);// 保存当前月的天数
		if (isJanuary) {
			if (selectMonth == 1) {
				lastMonthDays = DateUtils.getDaysOfMonth(selectYear, 11);// 上上个月天数
			} else if (selectMonth == 2) {
				lastMonthDays = DateUtils.getDaysOfMonth(selectYear, 12);// 上上个月天数
			} else {
				lastMonthDays = DateUtils.getDaysOfMonth(selectYear, selectMonth - 2);// 上上个月天数
			}
		}
		// For February, the leading block is sized from December of the previous year. For March
		// to December, lastMonthDays stays 0 and the leading loop adds nothing.
		if (selectMonth - 1 == 1) {// 当上个月为一月就应该取去年最后一月
			lastMonthDays = DateUtils.getDaysOfMonth(selectYear - 1, 12);
		}
		for (int i = 1; i <= lastMonthDays; i++) {
			if (isJanuary) {
				if (selectMonth == 1) {
					dayLabels.add(String.format("%s%02d日", monthLabels[10], i));
				} else if (selectMonth == 2) {
					dayLabels.add(String.format("%s%02d日", monthLabels[11], i));
				} else {
					dayLabels.add(String.format("%s%02d日", monthLabels[selectMonth - 2], i));
				}
			} else {
				dayLabels.add(String.format("%s%02d日", monthLabels[11], i));
			}
		}
		// January labels this block with monthLabels[11]; other months use selectMonth-2. For
		// example, May gives "4月01日" to "4月30日".
		for (int i = 1; i <= previousMonthDays; i++) {
			dayLabels.add(String.format("%s%02d日", monthLabels[selectMonth - 1 < 1 ? 11
					: selectMonth - 2], i));
		}

		// The stop day comes from the device clock, not from selectDay. If today is the 10th, nine
		// dated labels are added and the loop ends with "今天".
		for (int i = 1; i <= currentMonthDays; i++) {
			int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
			if (i == currentDay) {
				dayLabels.add("今天");
				break;
			} else {
				dayLabels.add(String.format("%s%02d日", monthLabels[selectMonth - 1], i));
			}
		}
		dayPicker.setData(dayLabels);
		// Selects the last entry, which is today. For example, May with April's 30 days and today
		// the 10th gives 40 labels, and index 39 is selected.
		dayPicker.setSelected(dayLabels.size() - 1);

		List<String> hourLabels = new ArrayList<String>();
		// Labels start at 00 and step by 1, so a column index equals the hour.
		// setSelected(selectHour) and the listener both rely on this.
		for (int i = 0; i < 24; i++) {
			hourLabels.add(String.format("%02d", i));
		}
		hourPicker.setData(hourLabels);
		hourPicker.setSelected(selectHour);

		List<String> minuteLabels = new ArrayList<String>();
		for (int i = 0; i < 60; i++) {
			minuteLabels.add(String.format("%02d", i));
		}
		minutePicker.setData(minuteLabels);
		minutePicker.setSelected(selectMinute);
	}

	private void initDefaultDate() {
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH) + 1;
		int day = cal.get(Calendar.DAY_OF_MONTH);
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
		setDate(year, month, day, hour, minute);
	}

	View findView(int id) {
		return rootView.findViewById(id);
	}

	private void bindViews() {
		dayPicker = (PickerView) findView(R.id.pv_day);
		hourPicker = (PickerView) findView(R.id.pv_sys);

		hourText = (TextView) findView(R.id.txt_hour);

		minutePicker = (PickerView) findView(R.id.pv_dia);
		minuteText = (TextView) findView(R.id.txt_minute);
		contentLayout = findView(R.id.layout_content);
		// Only the hour and minute columns get setRecycle(true); the day column keeps its default.
		hourPicker.setRecycle(true);
		minutePicker.setRecycle(true);
	}

	public void setVisibility(int visibility) {
		rootView.setVisibility(visibility);
	}

	public void setOnDateSelectedListener(OnDateSelectedListener listener) {
		this.listener = listener;
	}

	void logMessage(String message) {
		DebugLog.logDebug(getClass().getSimpleName() + ":" + message);
	}
}
