package cn.com.lanrerex.community.base.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.com.lanrerex.kkzx.base.util.ShareUtil;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * Adds sharing to an activity. The share service and listener are static, so they are created once
 * and shared by every instance.
 */
public class BaseShareActivity extends BaseActivity {
	/**
	 * 友盟的分享对象
	 */
	protected static UMSocialService shareService;
	private static SocializeListeners.SnsPostListener shareListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initShare();
	}

	/**
	 * 初始化
	 */
	protected void initShare() {
		if (shareService == null) {
			shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
			// The listener keeps only the application context, which its toasts use.
			shareListener = new ShareResultListener(getApplicationContext());
			shareService.registerListener(shareListener);
		}
		// Runs on every creation with the current activity, even when the service already exists.
		ShareUtil.configureSso(shareService, this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/** 将回调交给对应的SSO处理器 */
		if (data != null) {
			UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
			if (ssoHandler != null) {
				ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			}
		}
	}

	/**
	 * 分享的内容
	 * 
	 * @param title
	 *            标题
	 * @param content
	 *            内容
	 * @param targetUrl
	 *            地址
	 * @param imgUrl
	 *            图片
	 */
	protected void shareContent(String title, String content, String targetUrl,
			String imgUrl) {
		// Normally set during onCreate; this covers calls that arrive before it.
		if (shareService == null) {
			initShare();
		}
		ShareUtil.shareAll(shareService, this, title, imgUrl, content,
				targetUrl);
		shareService.openShare(this, false);
	}

	@Override
	public void onBackPressed() {
		// Back goes to the share service while the share board is open, and the activity closes
		// only otherwise.
		if (shareService != null && shareService.isOpenShareBoard()) {
			shareService.dismissShareBoard();
		} else {
			super.onBackPressed();
		}
	}
}
