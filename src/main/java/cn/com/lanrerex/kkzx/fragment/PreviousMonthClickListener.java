/*
 * Moves the report calendar back one month when the button is tapped; selectedDate and the meal
 * lists are left unchanged.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.view.View;

class PreviousMonthClickListener implements View.OnClickListener {
	final DietReportFragment	fragment;

	PreviousMonthClickListener( DietReportFragment fragmentref ) {
		fragment = fragmentref;
	}

	@Override
	public void onClick(View v) {
		fragment.calendar.showPreviousMonth();
	}
}
