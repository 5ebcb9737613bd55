/*
 * AlertDialog subclass that keeps a reference to the order payment task it was created for, so
 * code holding the dialog can reach that task.
 */
package cn.com.lanrerex.patient.ui;

import android.app.AlertDialog;
import android.content.Context;

class CancelUpgradeDialog extends AlertDialog {

	final ChongZhiSelectMethodActivity.OrderPayTask task;

	CancelUpgradeDialog(ChongZhiSelectMethodActivity.OrderPayTask orderPayTask, Context context) {
		super(context);
		task = orderPayTask;
	}

}
