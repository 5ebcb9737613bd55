/*
 * Wraps the year of the older-platform picker, keeping month and day: going above 2049 jumps to
 * 1900, and going below 1901 jumps to 2049. Re-initialising with this keeps the listener attached.
 */
package cn.com.lanrerex.patient.widget;

import android.widget.DatePicker;

class DateYearLimitListener implements DatePicker.OnDateChangedListener {
	
	final DateSelectDialog owner;
	
	DateYearLimitListener(DateSelectDialog owner) {
		
		this.owner = owner;
	}
	
	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

		if(view.getYear() > 2049) {
			
			view.init(1900, monthOfYear, dayOfMonth, this);
		} else {
			
			if(view.getYear() < 1901) {
				
				view.init(2049, monthOfYear, dayOfMonth, this);
			}
		}
	}
}
