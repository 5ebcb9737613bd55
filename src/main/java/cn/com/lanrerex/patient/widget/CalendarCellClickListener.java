/*
 * Turns a click on a calendar cell into a row and column, and passes that cell's date to the
 * calendar's date click listener, but only when a listener is set and the cell belongs to the
 * shown month.
 */
package cn.com.lanrerex.patient.widget;

import android.view.View;
import android.view.ViewGroup;

class CalendarCellClickListener implements View.OnClickListener {
	final DietCalendar calendar;

	CalendarCellClickListener(DietCalendar calendar) {
		this.calendar = calendar;
	}

	@Override
	public void onClick(View dateView) {
		ViewGroup flDate = (ViewGroup) dateView.getParent();
		// The column is the cell's index within its row view and the row is that row's index
		// within its parent; either stays 0 if not found.
		int columnIndex = 0;
		for (int j = 0; j < flDate.getChildCount(); j++) {
			if (dateView.equals(flDate.getChildAt(j))) {
				columnIndex = j;
				break;
			}
		}

		int rowIndex = 0;
		ViewGroup ll = (ViewGroup) flDate.getParent();
		for (int j = 0; j < ll.getChildCount(); j++) {
			if (flDate.equals(ll.getChildAt(j))) {
				rowIndex = j;
				break;
			}
		}
		if (calendar.dateClickListener != null
				&& calendar.cellInMonth[rowIndex][columnIndex]) {
			calendar.dateClickListener.onDateClick(rowIndex, columnIndex,
					calendar.cellDates[rowIndex][columnIndex]);
		}
	}
}
