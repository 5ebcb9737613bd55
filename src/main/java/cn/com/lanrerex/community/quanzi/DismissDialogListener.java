/*
 * Dialog button handler that just dismisses the dialog; onClick does not touch the stored
 * activity.
 */
package cn.com.lanrerex.community.quanzi;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

	final TieZiXiangQingActivity activity;

	DismissDialogListener(TieZiXiangQingActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
