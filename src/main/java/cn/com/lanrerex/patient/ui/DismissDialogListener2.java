/*
 * Dialog button handler that dismisses its dialog on any button. It keeps the order payment task
 * it was built with.
 */
package cn.com.lanrerex.patient.ui;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {
	private final ChongZhiSelectMethodActivity.OrderPayTask task;

	DismissDialogListener2(ChongZhiSelectMethodActivity.OrderPayTask orderPayTask) {
		task = orderPayTask;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
