/*
 * Validates the phone login form on click and starts the login task only when every check passes.
 * The checks run in a fixed order: phone number, a code already sent in the session, the agreement
 * box, then the entered code. The first check that fails shows its toast and ends the click.
 */
package cn.com.lanrerex.patient.ui;

import android.view.View;

import cn.com.lanrerex.kkzx.base.common.ToastUtils;
import cn.com.lanrerex.patient.entity.Accounts;

class CheckPhoneAuthCodeClickListener implements android.view.View.OnClickListener {

	private final CheckPhoneAuthCodeActivity activity;

	CheckPhoneAuthCodeClickListener(
			CheckPhoneAuthCodeActivity checkPhoneAuthCodeActivity) {
		activity = checkPhoneAuthCodeActivity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.isInputLengthValid(activity.phoneEditText.getText(), 11)) {
			ToastUtils.showToast(activity, "请填写正确的手机号码");
		} else if (activity.session==null||!(activity.session.isCodeSent())) {
			ToastUtils.showToast(activity, "请先发送验证码");
		} else if (!activity.agreementCheckBox.isChecked()) {
			ToastUtils.showToast(activity, "请先阅读条款");
		} else if (!activity.isInputLengthValid(activity.authCodeEditText.getText(), 0)){
			ToastUtils.showToast(activity, "请输入正确的验证码");
		}else{
			// The session token falls back to an empty string when it is null, so Accounts always
			// receives a non-null token.
			activity.new LoginTask().execute(new Accounts(activity.generateAuthCode(), activity.phoneEditText.getText().toString(),activity.session!=null&&activity.session.getToken()!=null? activity.session.getToken():"",activity.authCodeEditText.getText().toString(), activity.getApplicationContext()));
		}
	}
}
