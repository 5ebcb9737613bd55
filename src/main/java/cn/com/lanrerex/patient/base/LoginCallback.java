/*
 * When the login screen returns, this checks the real login state and ignores the reported result:
 * it runs onLoggedIn if logged in, and otherwise finishes the activity.
 */
package cn.com.lanrerex.patient.base;

import cn.com.lanrerex.patient.common.PatientApplication;

class LoginCallback implements BaseActivity.OnLoginListener {

	final BaseActivity activity;

	LoginCallback(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoginResult(PatientApplication.LoginState result) {
		if (activity.isLoggedIn()) {
			activity.onLoggedIn();
		} else {
			activity.finish();
		}
	}

}
