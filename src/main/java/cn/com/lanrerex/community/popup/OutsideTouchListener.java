/*
 * Closes the popup when a finger lifts above the top edge of the pop_layout panel inside the
 * popup's content view.
 */
package cn.com.lanrerex.community.popup;

import android.view.MotionEvent;
import android.view.View;

import cn.com.lanrerex.community.R;

class OutsideTouchListener implements View.OnTouchListener {

	final MoreActionPopup popup;

	OutsideTouchListener(MoreActionPopup moreActionPopup) {
		this.popup = moreActionPopup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Compares the touch y in the content view with the panel's top, e.g. a panel top of 600
		// dismisses on a lift at y 400 but not at 700.
		int height = popup.contentView.findViewById(R.id.pop_layout).getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (y < height) {
				popup.dismiss();
			}
		}
		// Returning true for ACTION_DOWN claims the gesture, so the later ACTION_UP reaches this
		// listener.
		return true;
	}

}
