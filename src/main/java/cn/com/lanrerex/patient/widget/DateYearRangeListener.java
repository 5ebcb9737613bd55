/*
 * Wraps the reflected picker's year, keeping month and day: reaching 2100 resets it to 1901, and
 * reaching 1900 resets it to 2099. For example, 2099 scrolled up becomes 1901.
 */
package cn.com.lanrerex.patient.widget;

import android.widget.DatePicker;

class DateYearRangeListener implements DatePicker.OnDateChangedListener {
	
	final DateSelectDialog owner;
	
	DateYearRangeListener(DateSelectDialog owner) {
		
		this.owner = owner;
	}
	
	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

		if(view.getYear() >= 2100) {
			
			view.init(1901, monthOfYear, dayOfMonth, this);
		} else {
			
			if(view.getYear() <= 1900) {
				
				view.init(2099, monthOfYear, dayOfMonth, this);
			}
		}
	}
}
