/*
 * Touch listener for the press button; it returns false so the touch is not consumed and the
 * view's normal handling goes on.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.view.MotionEvent;
import android.view.View;

// 语音按钮触摸
class InputTouchListener implements View.OnTouchListener {

	final ChatInputBar2 chatBar;

	InputTouchListener(ChatInputBar2 chatBar) {
		this.chatBar = chatBar;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

}
