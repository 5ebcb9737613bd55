package cn.com.lanrerex.kkzx;

import android.view.View;

import cn.com.lanrerex.patient.common.ToastUtil;

class PhoneNumberClickListener implements View.OnClickListener {

	final UserPhoneActivity phoneActivity;

	PhoneNumberClickListener(UserPhoneActivity activity) {
		phoneActivity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only the length is checked, so any 11 characters go on to SendCodeTask.
		if (phoneActivity.phoneEdit.getText().toString().length() != 11) {
			ToastUtil
					.showLongToast(phoneActivity, "手机号必须为 11 位数字!");
		} else {
			// 向服务器发送验证短信
			phoneActivity.new SendCodeTask().execute("2");

		}

	}
}
