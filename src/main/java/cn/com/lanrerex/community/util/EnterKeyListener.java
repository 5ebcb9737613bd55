/*
 * Consumes hardware Enter key events in a text field and lets every other editor action, including
 * IME actions with no KeyEvent, fall through.
 */
package cn.com.lanrerex.community.util;

import android.view.KeyEvent;
import android.widget.TextView;

class EnterKeyListener implements TextView.OnEditorActionListener {

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		return (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
	}

}
