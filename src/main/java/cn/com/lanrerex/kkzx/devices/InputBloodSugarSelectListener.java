/*
 * Copies a picked measurement time to the blood sugar screen. It shows the date string, keeps the
 * timestamp in measureTime and sets the changed flag.
 */
package cn.com.lanrerex.kkzx.devices;

import cn.com.lanrerex.kkzx.devices.widget.DayHourMinutePicker;

class InputBloodSugarSelectListener implements DayHourMinutePicker.OnDateSelectedListener {
	private final InputBloodSugarActivity activity;
	
	InputBloodSugarSelectListener(InputBloodSugarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSelected(String date, long timestamp) {
		activity.testTimeView.setText(date);
		activity.measureTime = timestamp;
		activity.changed = true;
	}

}
