/*
 * Handles the server's registration check. A reply of "N" starts the register task with the typed
 * code. Any other reply, null included, reports the number as already registered.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.common.SimpleCallback;
import cn.com.lanrerex.patient.common.ToastUtil;

class RegisterCheckCallback extends SimpleCallback {

	final UserRegisterActivity registerActivity;

	RegisterCheckCallback(UserRegisterActivity activity) {
		registerActivity = activity;
	}

	@Override
	public void onText(String result) {
		if ("N".equals(result)) {
			String code = registerActivity.codeInput.getText().toString();
			registerActivity.new RegisterTask().execute(code);
		} else {
			ToastUtil.showLongToast(registerActivity.activity,
					"该手机号码已注册！");
		}
	}
}
