/*
 * Dialog button handler for a forgotten lock pattern. It first resets the stored pattern through
 * the activity's pattern helper, then logs the account out, using the pattern activity as context.
 */
package cn.com.lanrerex.kkzx;

import android.content.DialogInterface;

import cn.com.lanrerex.patient.ui.MyZhangHuActivity;

/**
 * 重置隐私密码
 */
class ForgotPatternClickListener implements DialogInterface.OnClickListener
{

	final VerifyPrivacyPwdActivity privacyPwdActivity;

	ForgotPatternClickListener(VerifyPrivacyPwdActivity privacyPwdActivity)
	{
		this.privacyPwdActivity = privacyPwdActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// 清空密码
		privacyPwdActivity.patternHelper.resetPattern();
		// 退出
		MyZhangHuActivity.logout(privacyPwdActivity);
	}
}
