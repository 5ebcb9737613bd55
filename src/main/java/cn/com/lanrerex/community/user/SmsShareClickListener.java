/*
 * Closes the given bottom dialog and opens an SMS composer via a SENDTO intent with an empty
 * "smsto:" address, so the user picks the recipient.
 */
package cn.com.lanrerex.community.user;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.com.lanrerex.community.base.component.dialog.BottomDialog;

class SmsShareClickListener implements View.OnClickListener {
	final UserCenterActivity activity;
	private final BottomDialog dialog;

	SmsShareClickListener(UserCenterActivity activity, BottomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();

		Intent intent = new Intent();
		intent.setAction("android.intent.action.SENDTO");
		intent.setData(Uri.parse("smsto:"));
		activity.startActivity(intent);
	}
}
