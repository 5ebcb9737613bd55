/*
 * Handles changes on all three date pickers. A new year or month rebuilds the lists, and then the
 * date goes to the listener as unpadded text and as local-midnight milliseconds. While no listener
 * is set, nothing runs, not even the rebuild.
 */
package cn.com.lanrerex.kkzx.devices.widget;

import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class DatePickerListener implements PickerView.OnSelectListener {

	final DatePickerPopup popup;

	DatePickerListener(DatePickerPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onSelected(View view, String text) {
		if (popup.listener != null) {
			// Index 50 is baseYear, so with a baseYear of 2024, index 52 gives 2026.
			int year = popup.yearPicker.getSelected() + popup.baseYear - 50;
			int month = popup.monthPicker.getSelected() + 1;
			int day = popup.dayPicker.getSelected() + 1;
			if (view == popup.monthPicker || view == popup.yearPicker) {
				// setDate centers the year list on the chosen year, fits the day count to the
				// month and resets the day to 1, so all three values are read again.
				popup.setDate(year, month, 1);
    			year = popup.yearPicker.getSelected() + popup.baseYear - 50;
    			month = popup.monthPicker.getSelected() + 1;
    			day = popup.dayPicker.getSelected() + 1;
    		}
			// If parsing fails, the milliseconds stay 0.
			long d = 0;
			try {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				Date date = sdf.parse(String.format("%s-%02d-%02d", year, month, day));
				d = date.getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			popup.listener.onSelect(String.format("%s-%s-%s", year, month, day),d);
		}
	}
}
