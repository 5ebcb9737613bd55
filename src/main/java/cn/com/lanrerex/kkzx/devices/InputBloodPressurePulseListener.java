/*
 * Stores a picked heart rate on the blood pressure input screen and shows it as plain text, so 72
 * displays as "72".
 */
package cn.com.lanrerex.kkzx.devices;

import cn.com.lanrerex.kkzx.devices.widget.HeartRatePicker;

class InputBloodPressurePulseListener implements HeartRatePicker.OnRateSelectedListener {
	private final InputBloodPressureActivity activity;
	
	InputBloodPressurePulseListener(InputBloodPressureActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRateSelected(int heartRate) {
		activity.heartRateView.setText("" + heartRate);
		activity.heartRate = heartRate;
	}

}
