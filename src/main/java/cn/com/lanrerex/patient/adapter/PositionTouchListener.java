/*
 * On finger lift, stores the row position it was built with in focusPosition of the owning
 * FormsInputAdapter; returning false leaves the touch to the view's own handling.
 */
package cn.com.lanrerex.patient.adapter;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸回调(记录抬起时所在的行索引)
 * 
 */
class PositionTouchListener implements View.OnTouchListener {
	private final int position;
	FormsInputAdapter owner;

	PositionTouchListener(FormsInputAdapter adapter, int position) {
		owner = adapter;
		this.position = position;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			owner.focusPosition = position;
			break;
		}
		return false;
	}
}
