/*
 * Handles the cancel button for AlertDialogHelper. It dismisses the dialog first and then calls
 * the cancel listener, if one is set, with the dialog and 1 as the button value.
 */
package cn.com.lanrerex.kkzx.devices.widget;

import android.view.View;

class NegativeClickListener implements View.OnClickListener{
	final AlertDialogHelper dialogHelper;
	
	NegativeClickListener(AlertDialogHelper dialogHelper){
		this.dialogHelper = dialogHelper;
	}
	
	@Override
	public void onClick(View v) {
		if (dialogHelper.dialog != null) {
			dialogHelper.dialog.dismiss();
		}
		if (dialogHelper.cancelListener != null) {
			dialogHelper.cancelListener.onClick(dialogHelper.dialog,1);
		}
	}
}
