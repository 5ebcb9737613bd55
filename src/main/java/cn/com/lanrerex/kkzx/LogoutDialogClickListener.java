/*
 * Dialog button handler that first reports process termination to the Umeng analytics agent, using
 * the privacy-number activity as context. It then asks the shared activity manager to finish all
 * activities.
 */
package cn.com.lanrerex.kkzx;

import android.content.Context;
import android.content.DialogInterface;

import cn.com.lanrerex.patient.common.ActivityManager2;

import com.umeng.analytics.MobclickAgent;

class LogoutDialogClickListener implements DialogInterface.OnClickListener
{

	final VerifyPrivacyNumPwdActivity privacyNumActivity;

	LogoutDialogClickListener(VerifyPrivacyNumPwdActivity privacyNumActivity)
	{
		this.privacyNumActivity = privacyNumActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		
		// 统计
			MobclickAgent.onKillProcess(privacyNumActivity);
		ActivityManager2.getInstance().finishAll((Context) privacyNumActivity);
	}
}
