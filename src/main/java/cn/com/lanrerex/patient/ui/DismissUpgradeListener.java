/*
 * Dialog button handler that dismisses the dialog and then calls PayPlugin.install with the
 * activity of the order payment task it was given.
 */
package cn.com.lanrerex.patient.ui;

import android.content.DialogInterface;

import com.pay.PayPlugin;

class DismissUpgradeListener implements
		DialogInterface.OnClickListener {
	private final ChongZhiSelectMethodActivity.OrderPayTask task;

	DismissUpgradeListener(ChongZhiSelectMethodActivity.OrderPayTask orderPayTask) {
		this.task = orderPayTask;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		PayPlugin.install(task.activity);
	}
}
