package cn.com.lanrerex.gene;

import android.content.DialogInterface;

/**
 * Closes the dialog first, then lets the main activity proceed.
 */
class SkipListener implements DialogInterface.OnClickListener {
	final GeneMainActivity activity;

	SkipListener(GeneMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.proceed();
	}
}
