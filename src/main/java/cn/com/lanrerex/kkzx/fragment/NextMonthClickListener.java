/*
 * Moves the report calendar to the next month when the button is tapped; selectedDate and the meal
 * lists are left unchanged.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.view.View;

class NextMonthClickListener implements View.OnClickListener {
	final DietReportFragment	fragment;

	NextMonthClickListener( DietReportFragment fragmentref ) {
		fragment = fragmentref;
	}

	@Override
	public void onClick(View v) {
		fragment.calendar.showNextMonth();
	}
}
