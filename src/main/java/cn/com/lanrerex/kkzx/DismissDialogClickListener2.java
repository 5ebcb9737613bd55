/*
 * Dialog button handler for the privacy-number screen. It dismisses the clicked dialog for any
 * button and does nothing else.
 */
package cn.com.lanrerex.kkzx;

import android.content.DialogInterface;

class DismissDialogClickListener2 implements DialogInterface.OnClickListener
{

	final VerifyPrivacyNumPwdActivity privacyNumActivity;

	DismissDialogClickListener2(VerifyPrivacyNumPwdActivity privacyNumActivity)
	{
		this.privacyNumActivity = privacyNumActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
