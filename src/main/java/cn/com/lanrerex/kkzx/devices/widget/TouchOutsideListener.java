/*
 * Dismisses the owning popup when a touch lands above or below its content layout; horizontal
 * position is not checked.
 */
package cn.com.lanrerex.kkzx.devices.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点击内容区域之外时关闭弹窗
 */
class TouchOutsideListener implements View.OnTouchListener {
	final BloodSugarSelectPopup popup;

	TouchOutsideListener(BloodSugarSelectPopup bloodSugarSelectPopup) {
		this.popup = bloodSugarSelectPopup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		float y = event.getY();
		if (y < popup.contentLayout.getTop() || y > popup.contentLayout.getBottom()) {
			popup.dismiss();
		}
		// Returning false leaves the touch unconsumed, so other handlers still receive it.
		return false;
	}
}
