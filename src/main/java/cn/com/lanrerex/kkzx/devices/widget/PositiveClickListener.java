/*
 * Handles the OK button for AlertDialogHelper. It dismisses the dialog first and then calls the ok
 * listener, if one is set, with the dialog and 0 as the button value.
 */
package cn.com.lanrerex.kkzx.devices.widget;

import android.view.View;

class PositiveClickListener implements View.OnClickListener{
	final AlertDialogHelper dialogHelper;
	
	PositiveClickListener(AlertDialogHelper dialogHelper){
		this.dialogHelper = dialogHelper;
	}
	
	@Override
	public void onClick(View v) {
		if (dialogHelper.dialog != null) {
			dialogHelper.dialog.dismiss();
		}
		if (dialogHelper.okListener != null) {
			dialogHelper.okListener.onClick(dialogHelper.dialog,0);
		}
	}
}
