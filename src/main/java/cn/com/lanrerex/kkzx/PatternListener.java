/*
 * Lock-pattern listener for the privacy pattern screen. A correct pattern sets RESULT_OK and
 * finishes the activity. A wrong pattern shows a retry hint, enables the exit button, marks the
 * pattern as wrong and schedules the activity's clear task two seconds later.
 */
package cn.com.lanrerex.kkzx;

import android.app.Activity;

import cn.com.lanrerex.patient.widget.LockPatternView;

import java.util.List;

class PatternListener implements LockPatternView.OnPatternListener
{

	final VerifyPrivacyPwdActivity privacyPwdActivity;

	PatternListener(VerifyPrivacyPwdActivity privacyPwdActivity)
	{
		this.privacyPwdActivity = privacyPwdActivity;
	}

	@Override
	public void onPatternStart()
	{
		// Starting a new pattern cancels any pending clear. Without this, the clear left from a
		// wrong attempt could wipe the pattern the user is drawing now.
		privacyPwdActivity.handler
				.removeCallbacks(privacyPwdActivity.clearPatternTask);
	}

	@Override
	public void onPatternCleared()
	{
	}

	@Override
	public void onPatternCellAdded(List<LockPatternView.PatternCell> pattern)
	{
	}

	@Override
	public void onPatternDetected(List<LockPatternView.PatternCell> pattern)
	{

		if (privacyPwdActivity.patternHelper.checkPattern(pattern) == 1)
		{// 输入正确
			privacyPwdActivity.setResult(Activity.RESULT_OK);
			privacyPwdActivity.finish();

		} else
		{// 输入错误
			privacyPwdActivity.hintText.setText("请重试");
			privacyPwdActivity.exitButton.setText("退出");
			privacyPwdActivity.exitButton.setEnabled(true);
			privacyPwdActivity.patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
			privacyPwdActivity.handler.postDelayed(
					privacyPwdActivity.clearPatternTask, 2000);
		}
	}
}
