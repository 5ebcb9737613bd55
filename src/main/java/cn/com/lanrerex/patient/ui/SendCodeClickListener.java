/*
 * Starts the reset-password SMS request by running a new ResetPasswordActivity.SendSmsTask with
 * the argument "2".
 */
package cn.com.lanrerex.patient.ui;

import android.view.View;

/**
 * 点击获取验证码监听器
 * 
 *
 */
class SendCodeClickListener implements View.OnClickListener {

	final ResetPasswordActivity activity;
	
	
	SendCodeClickListener(ResetPasswordActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		// A fresh task is built on every tap.
		activity.new SendSmsTask().execute(new String[]{"2"});
	}

}
