/*
 * Dialog button handler that closes the sickness detail screen, used by its error dialog when no
 * data can be shown.
 */
package cn.com.lanrerex.gene;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {
	final SicknessDetailActivity activity;

	FinishDialogListener(SicknessDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
