/*
 * Default touch listener for the press-to-talk view. It returns false, so touches pass on to the
 * view's own handling.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.view.MotionEvent;
import android.view.View;

class PressTouchListener implements View.OnTouchListener {
	private final ChatInputBar inputBar;

	PressTouchListener(ChatInputBar inputBar) {
		this.inputBar = inputBar;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		return false;
	}
}
