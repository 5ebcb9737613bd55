/*
 * Dialog button handler that resets the main activity's state, dismisses the dialog, then finishes
 * the activity, in that order.
 */
package cn.com.lanrerex.gene;

import android.content.DialogInterface;

class ResetAndExitListener implements DialogInterface.OnClickListener {
	final GeneMainActivity activity;

	ResetAndExitListener(GeneMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.reset();
		dialog.dismiss();
		activity.finish();
	}
}
