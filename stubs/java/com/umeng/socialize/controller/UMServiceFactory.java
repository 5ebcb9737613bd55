// Stand-in for the Umeng social SDK, which no registry serves: sharing and third-party sign-in are
// not rebuilt, so nothing is shared and every sign-in ends cancelled. Hands out one controller per name; it opens no share board and
// answers a sign-in with onCancel.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;

import java.util.HashMap;
import java.util.Map;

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
			listener.onCancel(platform);
		}

		public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
			listener.onStart();
			listener.onComplete(-1, null);
		}
	}
}
