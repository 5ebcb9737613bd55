/*
 * Stores a picked blood sugar value and marks the screen changed. The two parts are joined by a
 * dot, so 5 and 6 show as "5.6".
 */
package cn.com.lanrerex.kkzx.devices;

import cn.com.lanrerex.kkzx.devices.widget.BloodSugarPicker;

class InputBloodSugarPairListener implements BloodSugarPicker.OnValueSelectedListener {
	private final InputBloodSugarActivity activity;
	
	InputBloodSugarPairListener(InputBloodSugarActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSelected(int integerPart, int decimalPart) {
		activity.bloodSugarView.setText(integerPart + "." + decimalPart);
		activity.integerPart = integerPart;
		activity.decimalPart = decimalPart;
		activity.changed = true;
	}

}
