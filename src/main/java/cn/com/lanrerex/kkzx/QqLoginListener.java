/*
 * Umeng social client listener that runs before QQ login. When it completes, it starts the
 * activity's platform login for QQ using the activity's login type.
 */
package cn.com.lanrerex.kkzx;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.sso.UMQQSsoHandler;

class QqLoginListener implements SocializeListeners.SocializeClientListener {

	final UserLoginActivity loginActivity;

	QqLoginListener(UserLoginActivity activity) {
		loginActivity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onComplete(int arg0, SocializeEntity arg1) {
		// Looks up the SSO handler registered under key 5658 and casts it to the QQ handler. If a
		// handler is found, its QQ cache is cleaned first; either way the same login call follows.
		UMQQSsoHandler qqSsoHandler = (UMQQSsoHandler) loginActivity.shareService.getConfig().getSsoHandler(5658);
		if (qqSsoHandler != null) {
			qqSsoHandler.cleanQQCache();
			// 授权跳转
			loginActivity.loginWithPlatform(SHARE_MEDIA.QQ, loginActivity.loginType);
		} else {
			loginActivity.loginWithPlatform(SHARE_MEDIA.QQ, loginActivity.loginType);
		}

	}
}
