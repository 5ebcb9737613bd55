/*
 * Delayed task that clears the drawn lock pattern and sets the view back to the correct display
 * mode, which undoes the wrong-pattern state.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.widget.LockPatternView;

class ResetPatternRunnable2 implements Runnable
{

	final VerifyPrivacyPwdActivity privacyPwdActivity;

	ResetPatternRunnable2(VerifyPrivacyPwdActivity privacyPwdActivity)
	{
		this.privacyPwdActivity = privacyPwdActivity;
	}

	@Override
	public void run()
	{
		privacyPwdActivity.patternView.clearPattern();
		privacyPwdActivity.patternView
				.setDisplayMode(LockPatternView.DisplayMode.Correct);
	}
}
