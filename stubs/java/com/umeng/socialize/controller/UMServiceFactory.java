// Stand-in for the Umeng social SDK, which no registry serves: sharing and third-party sign-in are
// not rebuilt, so nothing is shared. Hands out one controller per name; it opens no share board, and
// a sign-in answers with this phone's own identity for the chosen platform (an id made at its first
// sign-in and kept in the preferences "umeng_socialize"), so the app's quick login goes to its server.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMServiceFactory {
	private static final Map<String, UMSocialService> SERVICES = new HashMap<String, UMSocialService>();

	public static synchronized UMSocialService getUMSocialService(String descriptor) {
		UMSocialService service = SERVICES.get(descriptor);
		if (service == null) {
			service = new Service();
			SERVICES.put(descriptor, service);
		}
		return service;
	}

	private static class Service implements UMSocialService {
		private final SocializeConfig config = new SocializeConfig();

		public SocializeConfig getConfig() {
			return config;
		}

		public void setShareContent(String content) {
		}

		public void setShareMedia(UMediaObject media) {
		}

		public void setAppWebSite(String url) {
		}

		public void setAppWebSite(SHARE_MEDIA platform, String url) {
		}

		public void registerListener(SocializeListeners.SnsPostListener listener) {
		}

		public void setShareBoardListener(SocializeListeners.UMShareBoardListener listener) {
		}

		public void openShare(Activity activity, boolean forceShowBoard) {
		}

		public boolean isOpenShareBoard() {
			return false;
		}

		public void dismissShareBoard() {
		}

		public void login(Context context, SHARE_MEDIA platform, SocializeListeners.SocializeClientListener listener) {
			listener.onStart();
			listener.onComplete(200, new SocializeEntity());
		}

		public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
			listener.onStart(platform);
			String id = identity(context, platform);
			Bundle value = new Bundle();
			// Weibo names the user uid and its token access_key; QQ and WeChat openid and access_token.
			value.putString(platform == SHARE_MEDIA.SINA ? "uid" : "openid", id);
			value.putString(platform == SHARE_MEDIA.SINA ? "access_key" : "access_token", "token-" + id);
			listener.onComplete(value, platform);
		}

		public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
			listener.onStart();
			Map<String, Object> info = new HashMap<String, Object>();
			info.put("screen_name", platform.name() + "-" + identity(context, platform).substring(0, 6));
			info.put("gender", "1");
			info.put("profile_image_url", "");
			listener.onComplete(200, info);
		}

		private static String identity(Context context, SHARE_MEDIA platform) {
			SharedPreferences prefs = context.getSharedPreferences("umeng_socialize", Context.MODE_PRIVATE);
			String id = prefs.getString(platform.name(), null);
			if (id == null) {
				id = UUID.randomUUID().toString().replace("-", "");
				prefs.edit().putString(platform.name(), id).commit();
			}
			return id;
		}
	}
}
