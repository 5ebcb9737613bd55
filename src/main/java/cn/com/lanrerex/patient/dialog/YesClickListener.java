/*
 * Turns a view click into BUTTON_POSITIVE on the given dialog listener; without a listener nothing
 * happens, and dismissal is left to that listener.
 */
package cn.com.lanrerex.patient.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

class YesClickListener implements View.OnClickListener {
	private final DialogInterface.OnClickListener listener;
	private final Dialog dialog;

	YesClickListener(DialogInterface.OnClickListener listener, Dialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onClick(dialog, Dialog.BUTTON_POSITIVE);
		}
	}
}
