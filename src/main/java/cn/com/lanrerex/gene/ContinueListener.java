/*
 * Dialog button handler that dismisses the dialog first and then tells the main activity to
 * proceed.
 */
package cn.com.lanrerex.gene;

import android.content.DialogInterface;

class ContinueListener implements DialogInterface.OnClickListener {

	final GeneMainActivity activity;

	ContinueListener(GeneMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.proceed();
	}
}
