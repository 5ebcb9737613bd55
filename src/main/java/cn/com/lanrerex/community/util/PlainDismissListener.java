/*
 * Dialog button handler that only dismisses; showExitDialog uses it for the negative button.
 */
package cn.com.lanrerex.community.util;

import android.content.DialogInterface;

class PlainDismissListener implements	DialogInterface.OnClickListener {

	PlainDismissListener(){}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
