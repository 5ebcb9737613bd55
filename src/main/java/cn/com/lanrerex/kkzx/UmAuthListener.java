/*
 * Umeng OAuth listener for third-party login. On error or cancel it shows a toast and makes the
 * qqImg, weixinImg and weiboImg views clickable again. On completion it shows a loading dialog and
 * copies the open id and access token into static fields of the login activity. It then requests
 * the platform's user info with a UserInfoListener.
 */
package cn.com.lanrerex.kkzx;

import android.os.Bundle;
import android.widget.Toast;

import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.widget.BackBlockingDialog;

import com.lanrerex.kkol.R;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Set;

class UmAuthListener implements SocializeListeners.UMAuthListener {

	/**
	 * Login type "2" reads the uid and access_key keys; any other value reads openid and
	 * access_token.
	 */
	private final String loginType;
	private final SHARE_MEDIA platform;
	final UserLoginActivity loginActivity;

	UmAuthListener(UserLoginActivity activity, String loginType, SHARE_MEDIA platform) {
		this.loginActivity = activity;
		this.loginType = loginType;
		this.platform = platform;
	}

	@Override
	public void onStart(SHARE_MEDIA arg0) {

	}

	@Override
	public void onError(SocializeException arg0, SHARE_MEDIA arg1) {
		Toast.makeText(loginActivity.loginActivity, "授权错误",
				Toast.LENGTH_SHORT).show();
		loginActivity.findViewById(R.id.qqImg).setClickable(true);
		loginActivity.findViewById(R.id.weixinImg).setClickable(true);
		loginActivity.findViewById(R.id.weiboImg).setClickable(true);
	}

	@Override
	public void onComplete(Bundle value, SHARE_MEDIA arg1) {

		// A new dialog is built on every completion. It is shown only while the activity is not
		// destroyed, but it is always stored, so the user-info callback can cancel it.
		loginActivity.loadingDialog = new BackBlockingDialog(
				loginActivity.activity, R.style.FullScreenDialog,
				R.layout.dialog_httping);
		if (!loginActivity.destroyed) {
			loginActivity.loadingDialog.show();
		}

		DebugLog.logError("value数据值=" + value.keySet());
		StringBuilder s = new StringBuilder();
		Set<String> keys = value.keySet();
		for (String key: keys) {
			s.append(key+"="+value.get(key)+"\r\n");
			// Example: with type "2", uid and access_key fill openId and accessToken. With type
			// "0" those two keys are skipped, and openid and access_token are used instead.
			if ("2".equals(loginType)) {
				if(key.equals("uid")){
					UserLoginActivity.openId = value.get(key).toString();
				}
				if(key.equals("access_key")){
					UserLoginActivity.accessToken = value.get(key).toString();
				}
			} else {
				if(key.equals("openid")){
					UserLoginActivity.openId = value.get(key).toString();
				}
				if(key.equals("access_token")){
					UserLoginActivity.accessToken = value.get(key).toString();
				}
			} 
		}

		// 获取用户信息
		loginActivity.shareService.getPlatformInfo(loginActivity.loginActivity, platform, new UserInfoListener(this, loginType));
	}

	@Override
	public void onCancel(SHARE_MEDIA arg0) {
		loginActivity.findViewById(R.id.qqImg).setClickable(true);
		loginActivity.findViewById(R.id.weixinImg).setClickable(true);
		loginActivity.findViewById(R.id.weiboImg).setClickable(true);
		Toast.makeText(loginActivity.loginActivity, "授权取消", Toast.LENGTH_SHORT)
				.show();
	}

}
