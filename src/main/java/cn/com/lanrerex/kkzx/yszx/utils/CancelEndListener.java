/*
 * Negative button for confirmEndConsult that only dismisses the dialog.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import android.content.DialogInterface;

class CancelEndListener implements DialogInterface.OnClickListener {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}
