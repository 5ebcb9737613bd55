/*
 * Handles the registration check made before a verification code is sent. On "N" it builds an
 * SMS-code task and starts it. That task gets the activity's receiver, code input, send button and
 * typed phone number. Any other reply reports the number as already registered.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.common.SimpleCallback;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.task.SmsCodeTask;

class RegisterSubmitCallback extends SimpleCallback {

	final UserRegisterActivity registerActivity;

	RegisterSubmitCallback(UserRegisterActivity activity) {
		registerActivity = activity;
	}

	@Override
	public void onText(String result) {
		// 注册获取验证码，开启短信接收
		if ("N".equals(result)) {
			registerActivity.sessionManager = new SmsCodeTask(
					registerActivity.smsReceiver,registerActivity.codeInput,registerActivity.activity,
					registerActivity.getCodeButton,registerActivity.phoneInput.getText().toString());
			registerActivity.sessionManager.execute("1");
		} else {
			ToastUtil.showLongToast(registerActivity.activity,
					"该手机号码已注册！");
		}
	}
}
