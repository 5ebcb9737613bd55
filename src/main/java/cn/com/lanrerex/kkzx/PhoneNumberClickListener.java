package cn.com.lanrerex.kkzx;

import android.view.View;

/**
 * 发送验证码按钮: 手机号不是 11 位时提示, 否则由 sendCode 发送
 */
abstract class PhoneNumberClickListener implements View.OnClickListener {

	final UserPhoneActivity phoneActivity;

	PhoneNumberClickListener(UserPhoneActivity activity) {
		phoneActivity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only the length is checked, so any 11 characters go on to sendCode.
		if (phoneActivity.phoneEdit.getText().toString().length() != 11) {
			showToast("手机号必须为 11 位数字!");
		} else {
			// 向服务器发送验证短信
			sendCode();
		}

	}

	protected abstract void sendCode();

	protected abstract void showToast(CharSequence text);
}
