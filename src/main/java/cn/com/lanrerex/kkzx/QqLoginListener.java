package cn.com.lanrerex.kkzx;

import com.umeng.socialize.bean.h;
import com.umeng.socialize.bean.n;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.sso.s;

/**
 * Client listener for QQ login; the login is always started, whatever the lookup below returns.
 */
class QqLoginListener implements SocializeListeners.SocializeClientListener {

	final UserLoginActivity loginActivity;

	QqLoginListener(UserLoginActivity activity) {
		loginActivity = activity;
	}

	@Override
	public void a() {

	}

	@Override
	public void a(int arg0, n arg1) {
		// Only the call on the handler depends on the lookup. Login proceeds even when the lookup
		// returns null.
		s qqSsoHandler = (s) UserLoginActivity.umService.c().a(5658);
		if (qqSsoHandler != null) {
			qqSsoHandler.n();
			// 授权跳转
			loginActivity.thirdPartyLogin(h.QQ, loginActivity.loginType);
		} else {
			loginActivity.thirdPartyLogin(h.QQ, loginActivity.loginType);
		}

	}
}
