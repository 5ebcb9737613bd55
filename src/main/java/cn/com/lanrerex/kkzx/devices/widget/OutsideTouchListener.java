/*
 * Closes the date popup when a finger lifts above the top edge of its content area, measured in
 * root-view coordinates. Every touch on the root view is consumed.
 */
package cn.com.lanrerex.kkzx.devices.widget;

import android.view.MotionEvent;
import android.view.View;

class OutsideTouchListener implements View.OnTouchListener {
	final DatePickerPopup popup;

	OutsideTouchListener(DatePickerPopup popup) {
		this.popup = popup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int height = popup.contentView.getTop();
    	int y = (int) event.getY();
    	if (event.getAction() == MotionEvent.ACTION_UP) {
    		if (y < height) {
    			popup.dismiss();
    		}
    	}
    	return true;
	}
}
