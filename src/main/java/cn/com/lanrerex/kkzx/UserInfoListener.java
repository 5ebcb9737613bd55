/*
 * Umeng user-info callback that ends third-party login. With status 200 and a non-null map, it
 * reads the gender, screen name and avatar URL. It then starts the login activity's third-party
 * login task with those values plus the static access token and open id. Any other result logs the
 * status and cancels the loading dialog.
 */
package cn.com.lanrerex.kkzx;

import android.util.Log;

import cn.com.lanrerex.patient.common.DebugLog;

import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;
import java.util.Set;

	/**
	 * 获取用户信息后的回调
	 * 
	 */
	class UserInfoListener implements SocializeListeners.UMDataListener {

		private final String loginType;
		final UmAuthListener authListener;


		UserInfoListener(UmAuthListener authListener, String loginType) {
			this.authListener = authListener;
			this.loginType = loginType;
		}

		@Override
		public void onStart() {

		}

		@Override
		public void onComplete(int status, Map<String, Object> info) {
			String gender = null;
			String username = null;
			String headPath = null;
			if (status == 200 && info != null) {
				DebugLog.logError("info 授权后数据=" + info);
				StringBuilder s = new StringBuilder();
				Set<String> keys = info.keySet();
				for (String key : keys) {
					s.append(key + "=" + info.get(key) + "\r\n");
					// Types "0" and "1" take the values as given. Type "2" maps a gender of "1" to
					// 男 and any other value to 女. Any other type leaves all three values null.
					if ("0".equals(loginType)) {
						if (key.equals("gender")) {
							gender = info.get(key).toString();
						}
						if (key.equals("screen_name")) {
							username = info.get(key).toString();
						}
						if (key.equals("profile_image_url")) {
							headPath = info.get(key).toString();
						}
					} else if ("1".equals(loginType)) {
						if (key.equals("gender")) {
							gender = info.get(key).toString();
						}
						if (key.equals("screen_name")) {
							username = info.get(key).toString();
						}
						if (key.equals("profile_image_url")) {
							headPath = info.get(key).toString();
						}
					} else if ("2".equals(loginType)) {
						if (key.equals("gender")) {
							gender = "1".equals(info.get(key).toString()) ? "男"
									: "女";
						}
						if (key.equals("screen_name")) {
							username = info.get(key).toString();
						}
						if (key.equals("profile_image_url")) {
							headPath = info.get(key).toString();
						}
					}

				}

				// The token and open id come from the static fields that UmAuthListener filled
				// before it requested this info.
				authListener.loginActivity.new ThirdPartyLoginTask(loginType, UserLoginActivity.accessToken,
						UserLoginActivity.openId, gender, username, headPath).execute();
			} else {
				Log.d("TestData", "发生错误：" + status);
				authListener.loginActivity.loadingDialog.cancel();
			}
		}
	}
