// Stand-in for the Umeng social SDK, which no registry serves: sharing and third-party sign-in are
// not rebuilt: nothing is shared, and a sign-in answers with an identity kept on this phone. The share and sign-in controller.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;

public interface UMSocialService {
	SocializeConfig getConfig();

	void setShareContent(String content);

	void setShareMedia(UMediaObject media);

	void setAppWebSite(String url);

	void setAppWebSite(SHARE_MEDIA platform, String url);

	void registerListener(SocializeListeners.SnsPostListener listener);

	void setShareBoardListener(SocializeListeners.UMShareBoardListener listener);

	void openShare(Activity activity, boolean forceShowBoard);

	boolean isOpenShareBoard();

	void dismissShareBoard();

	void login(Context context, SHARE_MEDIA platform, SocializeListeners.SocializeClientListener listener);

	void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener);

	void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener);
}
