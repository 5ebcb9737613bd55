/*
 * Copies a picked measurement time to the blood pressure screen: the formatted date string is
 * shown and its timestamp is kept in measureTime.
 */
package cn.com.lanrerex.kkzx.devices;

import cn.com.lanrerex.kkzx.devices.widget.DayHourMinutePicker;

class InputBloodPressureSelectListener implements DayHourMinutePicker.OnDateSelectedListener {
	private final InputBloodPressureActivity activity;
	
	InputBloodPressureSelectListener(InputBloodPressureActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDateSelected(String date, long timestamp) {
		activity.testTimeView.setText(date);
		activity.measureTime = timestamp;
	}

}
