/*
 * Closes the menu popup on a back-key press and consumes it; the matching key-up and all other
 * keys pass through unhandled.
 */
package cn.com.lanrerex.patient.widget;

import android.view.KeyEvent;
import android.view.View;

class PopupKeyListener implements View.OnKeyListener {

	final DetailMenuPopup menu;

	PopupKeyListener(DetailMenuPopup menu) {

		this.menu = menu;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

			menu.dismiss();

			return true;
		}

		return false;
	}
}
