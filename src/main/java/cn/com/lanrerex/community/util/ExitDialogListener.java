/*
 * Positive-button handler from showExitDialog. It dismisses the dialog, then finishes the activity
 * and calls its back handler. The stored context must be a BaseActivity, or the cast throws.
 */
package cn.com.lanrerex.community.util;

import android.content.Context;
import android.content.DialogInterface;

import cn.com.lanrerex.community.base.activity.BaseActivity;

class ExitDialogListener implements DialogInterface.OnClickListener {
	private final Context context;

	ExitDialogListener(final Context context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		((BaseActivity) context).finish();
		((BaseActivity) context).onBackPressed();
	}

}
