/*
 * AlertDialog subclass that only holds the order payment task it was created for.
 */
package cn.com.lanrerex.patient.ui;

import android.app.AlertDialog;
import android.content.Context;

class UpgradeDialog extends AlertDialog {

	final ChongZhiSelectMethodActivity.OrderPayTask task;

	UpgradeDialog(ChongZhiSelectMethodActivity.OrderPayTask orderPayTask, Context context) {
		super(context);
		task = orderPayTask;
	}
}
