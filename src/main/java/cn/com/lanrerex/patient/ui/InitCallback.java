/*
 * Callback for InitActivity's start-up. onText toasts any non-empty text and then tries auto
 * login. onDone moves straight to the next screen.
 */
package cn.com.lanrerex.patient.ui;

import android.text.TextUtils;

import cn.com.lanrerex.patient.common.SimpleCallback;
import cn.com.lanrerex.patient.common.ToastUtil;

class InitCallback extends SimpleCallback {

	final InitActivity activity;

	InitCallback(InitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onText(String text) {
		if (!TextUtils.isEmpty(text)) {
			ToastUtil.showToast(activity, text);
		}
		activity.autoLogin();
	}

	@Override
	public void onDone() {
		activity.enterNextScreen();
	}
}
