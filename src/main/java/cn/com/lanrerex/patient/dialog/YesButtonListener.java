/*
 * Forwards a view click to the dialog listener as a positive-button press with the wrapped dialog;
 * a null listener ignores it, and the dialog stays open here.
 */
package cn.com.lanrerex.patient.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

class YesButtonListener implements View.OnClickListener {
	private final DialogInterface.OnClickListener listener;
	private final Dialog dialog;

	YesButtonListener(DialogInterface.OnClickListener listener, Dialog dialog) {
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
