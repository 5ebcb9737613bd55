/*
 * Dialog button handler that only dismisses the dialog it is attached to. The button index passed
 * in does not change what happens.
 */
package cn.com.lanrerex.patient.ui;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	private final ChongZhiSelectMethodActivity.OrderPayTask task;

	CancelDialogListener(ChongZhiSelectMethodActivity.OrderPayTask orderPayTask) {
		task = orderPayTask;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
