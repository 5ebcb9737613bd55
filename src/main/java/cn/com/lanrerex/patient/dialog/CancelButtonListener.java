/*
 * Adapts a view click into a negative-button call on the wrapped dialog's listener; a null
 * listener ignores the click, and the dialog is never dismissed here.
 */
package cn.com.lanrerex.patient.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

class CancelButtonListener implements View.OnClickListener {
	private final DialogInterface.OnClickListener listener;
	private final Dialog dialog;

	CancelButtonListener(DialogInterface.OnClickListener listener, Dialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onClick(dialog, Dialog.BUTTON_NEGATIVE);
		}
	}
}
