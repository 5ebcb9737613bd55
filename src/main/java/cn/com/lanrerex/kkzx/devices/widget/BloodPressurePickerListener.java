/*
 * Serves as the select listener for both blood pressure pickers. Any change reports the current
 * systolic and diastolic indices together and ignores the selected text, and nothing happens until
 * a listener is set.
 */
package cn.com.lanrerex.kkzx.devices.widget;

import android.view.View;

class BloodPressurePickerListener implements PickerView.OnSelectListener {

	final BloodPressurePopup popup;

	BloodPressurePickerListener(BloodPressurePopup popup) {
		this.popup = popup;
	}

	@Override
	public void onSelected(View view, String text) {
		if (popup.listener != null) {
			int sys=popup.systolicPicker.getSelected();
			int dis=popup.diastolicPicker.getSelected();
			popup.listener.onSelect(sys,dis);
		}
	}
}
