/*
 * Forwards each selection change to the owner's OnRateSelectedListener, when one is set, passing
 * the selected index, which equals the rate.
 */
package cn.com.lanrerex.kkzx.devices.widget;

import android.view.View;

// 心率左右滑动选择的监听
class HeartRateSelectListener implements PickerView.OnSelectListener {
	final HeartRatePicker owner;

	HeartRateSelectListener(HeartRatePicker heartRatePicker) {
		this.owner = heartRatePicker;
	}

	@Override
	public void onSelected(View v, String text) {
		if (owner.listener != null) {
			int heartRate = Integer.valueOf(owner.ratePicker.getSelected());
			owner.listener.onRateSelected(heartRate);
		}
	}
}
