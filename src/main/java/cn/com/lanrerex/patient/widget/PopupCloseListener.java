/*
 * Closes the given popup on any click, through its guarded dismiss().
 */
package cn.com.lanrerex.patient.widget;

import android.view.View;

class PopupCloseListener implements View.OnClickListener {
	final ContextMenuPopup popup;

	PopupCloseListener(ContextMenuPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
