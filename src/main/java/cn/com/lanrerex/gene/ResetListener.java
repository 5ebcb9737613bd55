package cn.com.lanrerex.gene;

import android.content.DialogInterface;

/**
 * Dialog button that resets the main activity, then closes the dialog.
 */
class ResetListener implements DialogInterface.OnClickListener {
	final GeneMainActivity activity;

	ResetListener(GeneMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		activity.reset();
		paramDialogInterface.dismiss();
	}
}
