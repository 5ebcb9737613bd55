/*
 * Dialog button handler for a forgotten privacy number. In order, it clears the stored privacy
 * password, logs the account out with this activity as context, and exits the app through the
 * shared application object.
 */
package cn.com.lanrerex.kkzx;

import android.content.DialogInterface;

import cn.com.lanrerex.patient.ui.MyZhangHuActivity;

class PrivacyNumResetClickListener implements
		DialogInterface.OnClickListener
{

	final VerifyPrivacyNumPwdActivity privacyNumActivity;

	PrivacyNumResetClickListener(VerifyPrivacyNumPwdActivity privacyNumActivity)
	{
		this.privacyNumActivity = privacyNumActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// 清空隐私密码
		SetPrivacyNumPwdActivity.clearPassword();
		// 退出当前帐号
		MyZhangHuActivity.logout(privacyNumActivity);
		// 退出应用
		VerifyPrivacyNumPwdActivity.app.exitApp();
	}
}
