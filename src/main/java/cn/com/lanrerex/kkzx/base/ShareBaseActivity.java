package cn.com.lanrerex.kkzx.base;

import android.content.Intent;
import android.os.Bundle;

import cn.com.lanrerex.kkzx.base.common.DebugLog;
import cn.com.lanrerex.kkzx.base.util.ShareUtil;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * 分享功能基类Activity
 */

public class ShareBaseActivity extends BaseActivity {
	/**
	 * These are static, so every subclass instance shares one service and one listener.
	 */
	protected static UMSocialService socialService;
	private static SocializeListeners.SnsPostListener postListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initSocialService();
	}

	protected void initSocialService() {
		if (socialService == null) {
			socialService = UMServiceFactory.getUMSocialService("com.umeng.share");

			// The listener keeps only the application context, which its toasts use. It is
			// registered only once, so later activities reuse it.
			postListener = new ShareResultListener(getApplicationContext());
			// 设置分享监听器
			socialService.registerListener(postListener);
		}
		// SSO is configured against the current activity on every call, even when the service
		// already exists.
		ShareUtil.configureSso(socialService, this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only results that carry data are passed to the SSO handler registered for this request
		// code.
		if (data != null) {
			UMSsoHandler ssoHandler = socialService
					.getConfig().getSsoHandler(requestCode);
			if (ssoHandler != null) {
				ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			}
		}
	}

	/**
	 * @param title
	 *            分享标题
	 * @param imageURL
	 *            图片地址
	 * @param preText
	 *            分享文字描述
	 * @param targetURL
	 *            图文详情或文字详情页面URL
	 */
	public void shareContent(String title, String imageURL, String preText,
			String targetURL) {
		// Covers calls that arrive before onCreate has set up the service.
		if (socialService == null) {
			initSocialService();
		}
		DebugLog.logDebug("Share Result");
		DebugLog.logDebug("title=" + title);
		DebugLog.logDebug("imgURL=" + imageURL);
		DebugLog.logDebug("text=" + preText);
		DebugLog.logDebug("URL=" + targetURL);
		ShareUtil.shareAll(socialService, this, title, imageURL, preText,
				targetURL);
		// 是否只有已登录用户才能打开分享选择页每次操作分享的时候都可以调用此方法来判断
		socialService.openShare(this, false);
	}

	/**
	 * @param title
	 *            分享标题
	 * @param imageURL
	 *            图片地址
	 * @param preText
	 *            分享文字描述
	 * @param targetURL
	 *            图文详情或文字详情页面URL
	 */
	public void shareDirect(String title, String imageURL, String preText,
			String targetURL) {
		if (socialService == null) {
			initSocialService();
		}
		// Unlike shareContent, this uses shareWithImage and does not log the values.
		ShareUtil.shareWithImage(socialService, this, title, imageURL, preText,
				targetURL);
		// 是否只有已登录用户才能打开分享选择页每次操作分享的时候都可以调用此方法来判断
		socialService.openShare(this, false);
	}

	@Override
	public void onBackPressed() {
		// While the share board is open, back closes it instead of leaving the activity.
		if (socialService != null && socialService.isOpenShareBoard()) {
			socialService.dismissShareBoard();
		} else {
			super.onBackPressed();
		}
	}

}
