/*
 * Dialog button handler that resets the main activity's state and dismisses the dialog, leaving
 * the activity open.
 */
package cn.com.lanrerex.gene;

import android.content.DialogInterface;

class ResetListener implements DialogInterface.OnClickListener {
	final GeneMainActivity activity;

	ResetListener(GeneMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.reset();
		dialog.dismiss();
	}
}
