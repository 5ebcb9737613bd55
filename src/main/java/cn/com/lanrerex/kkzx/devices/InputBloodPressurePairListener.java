/*
 * Stores a picked blood pressure pair on the input screen and shows it as systolic over diastolic,
 * so 120 and 80 display as "120/80".
 */
package cn.com.lanrerex.kkzx.devices;

import cn.com.lanrerex.kkzx.devices.widget.BloodPressurePopup;

class InputBloodPressurePairListener implements BloodPressurePopup.OnBloodPressureSelectListener {
	private final InputBloodPressureActivity activity;
	
	InputBloodPressurePairListener(InputBloodPressureActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSelect(int systolic, int diastolic) {
		activity.bloodPressureView.setText(systolic + "/" + diastolic);
		activity.systolic = systolic;
		activity.diastolic = diastolic;
	}

}
