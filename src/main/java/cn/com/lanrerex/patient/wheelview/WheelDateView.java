package cn.com.lanrerex.patient.wheelview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * 年、月、日三个滚轮，放在弹出窗口视图的最上方。月份同 Calendar（0 为一月），
 * 日的范围随年月变化。
 */
public class WheelDateView {
	private static final int START_YEAR = 1900;

	public int screenWidth;
	private final NumberPicker yearPicker;
	private final NumberPicker monthPicker;
	private final NumberPicker dayPicker;

	public WheelDateView(Context context, View root) {
		LinearLayout wheels = new LinearLayout(context);
		wheels.setOrientation(LinearLayout.HORIZONTAL);
		yearPicker = picker(context, START_YEAR, Calendar.getInstance().get(Calendar.YEAR) + 10);
		monthPicker = picker(context, 1, 12);
		dayPicker = picker(context, 1, 31);
		for (NumberPicker p : new NumberPicker[] { yearPicker, monthPicker, dayPicker }) {
			wheels.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
		}
		NumberPicker.OnValueChangeListener fixDays = new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				updateDayRange();
			}
		};
		yearPicker.setOnValueChangedListener(fixDays);
		monthPicker.setOnValueChangedListener(fixDays);
		if (root instanceof ViewGroup) {
			((ViewGroup) root).addView(wheels, 0);
		}
	}

	private static NumberPicker picker(Context context, int min, int max) {
		NumberPicker p = new NumberPicker(context);
		p.setMinValue(min);
		p.setMaxValue(max);
		p.setWrapSelectorWheel(false);
		return p;
	}

	private void updateDayRange() {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
		dayPicker.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
	}

	/** 显示给定日期（month 为 0~11）。 */
	public void setDate(int year, int month, int day) {
		yearPicker.setValue(Math.max(yearPicker.getMinValue(), Math.min(yearPicker.getMaxValue(), year)));
		monthPicker.setValue(Math.max(1, Math.min(12, month + 1)));
		updateDayRange();
		dayPicker.setValue(Math.max(1, Math.min(dayPicker.getMaxValue(), day)));
	}

	public int getYear() {
		return yearPicker.getValue();
	}

	/** 1~12，即显示的月份（确认日期的页面按它格式化日期）。 */
	public int getMonth() {
		return monthPicker.getValue();
	}

	public int getDay() {
		return dayPicker.getValue();
	}

	/** yyyy-MM-dd。 */
	public String getSelectedDate() {
		return String.format(Locale.US, "%04d-%02d-%02d", getYear(), getMonth(), getDay());
	}
}
