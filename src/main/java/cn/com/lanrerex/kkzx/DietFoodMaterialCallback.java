/*
 * Puts the date picked in a DatePickerPopup into the detail activity's timeText view; the separate
 * year, month and day arguments are not used.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.dialog.DatePickerPopup;

class DietFoodMaterialCallback implements DatePickerPopup.OnDateSelectedListener {
	private DietFoodMaterialDetailsActivity activity;

	public DietFoodMaterialCallback(DietFoodMaterialDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSelected(String date, int year, int month, int dayOfMonth) {
		activity.timeText.setText(date);
	}
}
