/*
 * Touch listener for an input of FormsInputAdapter2: on finger lift it stores its row position in
 * the adapter's focusedPosition; returning false lets the view still handle the touch and take
 * focus.
 */
package cn.com.lanrerex.patient.adapter;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸回调(记录抬起时所在的行索引)
 *
 */
class InputTouchListener implements View.OnTouchListener {
	private final int position;
	FormsInputAdapter2 owner;

	InputTouchListener(FormsInputAdapter2 adapter, int position) {
		owner = adapter;
		this.position = position;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			owner.focusedPosition = position;
			break;
		}
		return false;
	}
}
