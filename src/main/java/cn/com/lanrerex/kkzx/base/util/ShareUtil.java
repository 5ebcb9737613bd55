/*
 * Sets up sharing through the Umeng social SDK, and also through the system share chooser.
 * shareText sends plain text to an Android chooser. shareAll and shareWithImage load content for
 * each platform into a UMSocialService the caller supplies: the first uses an image URL together
 * with text and a link, the second an image decoded from a file. configureSso registers the SMS,
 * email, QQ, QZone, Sina, Tencent Weibo and WeChat handlers. Of these four methods, only shareText
 * starts an activity; the others just fill in the controller or register handlers.
 */
package cn.com.lanrerex.kkzx.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import cn.com.lanrerex.kkzx.base.common.DebugLog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.TencentWbShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.EmailHandler;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.SmsHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 分享相关的工具类
 *
 */
public class ShareUtil {

	private static final String ACTION_SEND = "";
	private static final String MIME_TYPE_TEXT = "";
	private static final String EXTRA_TITLE = "";
	private static final String EXTRA_TEXT = "";

	/**
	 * 文字分享
	 * @param context
	 * @param title
	 * @param content
	 */
	public static void shareText(Context context, String title, String content) {
		// The content travels as the text extra. createChooser wraps the send intent and uses
		// title as the chooser's heading, so the user picks the target app each time.
		Intent shareIntent = new Intent(ACTION_SEND);
		shareIntent.setType(MIME_TYPE_TEXT);
		shareIntent.putExtra(EXTRA_TITLE, "");
		shareIntent.putExtra(EXTRA_TEXT, content);
		shareIntent = Intent.createChooser(shareIntent, title);
		context.startActivity(shareIntent);
	}

	/***
	 *
	 * @param mController
	 * @param activity
	 * @param title
	 *            分享标题
	 * @param imageUrl
	 *            分享图片
	 * @param cnt
	 *            分享链接的正文
	 * @param url
	 *            分享链接的地址
	 */
	public static void shareAll(UMSocialService mController, Activity activity,
			String title, String imageUrl, String cnt, String url) {
		DebugLog.logDebug(""
				+ activity.getClass().getName() + ""+title+""+imageUrl+"" + cnt
				+ "" + url);
		// 设置分享内容
		mController.setShareContent(cnt + url);
		// The link is set once for Renren explicitly and once as the general app web site.
		mController.setAppWebSite(SHARE_MEDIA.RENREN, url);
		mController.setAppWebSite(url);
		// One UMImage built from the URL is shared by all six platform contents below.
		UMImage image = new UMImage(activity, imageUrl);
		// 新浪微博
		SinaShareContent sinaContent = new SinaShareContent(cnt + url);
		sinaContent.setTargetUrl(url);
		sinaContent.setTitle(title);
		sinaContent.setShareImage(image);
		mController.setShareMedia(sinaContent);
		// 腾讯微博
		TencentWbShareContent tencentContent = new TencentWbShareContent(
				cnt + url);
		tencentContent.setTargetUrl(url);
		tencentContent.setTitle(title);
		tencentContent.setShareImage(image);
		mController.setShareMedia(tencentContent);
		// qq
		QQShareContent qqShareContent = new QQShareContent(cnt);
		qqShareContent.setTargetUrl(url);
		qqShareContent.setTitle(title);
		qqShareContent.setShareImage(image);
		mController.setShareMedia(qqShareContent);
		// qz
		QZoneShareContent qzone = new QZoneShareContent(cnt);
		qzone.setTargetUrl(url);
		qzone.setTitle(title);
		qzone.setShareImage(image);
		mController.setShareMedia(qzone);
		// 微信好友
		WeiXinShareContent weixinContent = new WeiXinShareContent(cnt);
		weixinContent.setTargetUrl(url);
		weixinContent.setTitle(title);
		weixinContent.setShareImage(image);
		mController.setShareMedia(weixinContent);
		// 微信朋友圈
		CircleShareContent circleContent = new CircleShareContent(cnt);
		circleContent.setTargetUrl(url);
		circleContent.setTitle(title);
		circleContent.setShareImage(image);
		mController.setShareMedia(circleContent);
	}

	/***
	 *
	 * @param mController
	 * @param activity
	 * @param title
	 *            分享标题
	 * @param imagePath
	 *            分享图片(文件路径)
	 * @param cnt
	 *            分享链接的正文
	 * @param url
	 *            分享链接的地址
	 */
	public static void shareWithImage(UMSocialService mController,
			Activity activity, String title, String imagePath, String cnt,
			String url) {
		// 设置分享内容
		mController.setShareContent(cnt + url);

		// 设置分享图例
		mController.getConfig().removePlatform(SHARE_MEDIA.RENREN, SHARE_MEDIA.DOUBAN);
		// The file is decoded into a new Bitmap for each of the five UMImage objects in this
		// method. BitmapFactory.decodeFile returns null when the path can't be decoded.
		mController.setShareMedia(new UMImage(activity, BitmapFactory
				.decodeFile(imagePath)));

		// Renren has just been removed from the config above, but its web site is still set here,
		// along with the general one.
		mController.setAppWebSite(SHARE_MEDIA.RENREN, url);
		mController.setAppWebSite(url);

			// qq
			QQShareContent qqShareContent = new QQShareContent();
			// QQ, WeChat and Circle carry only the image, with no text, title or link. QZone alone
			// also gets cnt, title and the target URL.
			qqShareContent.setShareImage(new UMImage(activity, BitmapFactory
					.decodeFile(imagePath)));
			mController.setShareMedia(qqShareContent);

			// qz
			QZoneShareContent qzone = new QZoneShareContent(cnt);
			qzone.setTargetUrl(url);
			qzone.setTitle(title);
			qzone.setShareImage(new UMImage(activity, BitmapFactory.decodeFile(imagePath)));
			mController.setShareMedia(qzone);

			// 微信好友
			WeiXinShareContent weixinContent = new WeiXinShareContent();
			weixinContent.setShareImage(new UMImage(activity, BitmapFactory
					.decodeFile(imagePath)));
			mController.setShareMedia(weixinContent);

			// 微信朋友圈
			CircleShareContent circleContent = new CircleShareContent();
			circleContent.setShareImage(new UMImage(activity, BitmapFactory
					.decodeFile(imagePath)));
			mController.setShareMedia(circleContent);

	}

	/***
	 * 各平台授权
	 */
	public static void configureSso(UMSocialService mController,
			Activity activity) {
		// 各平台SSO授权
		new SmsHandler().addToSocialSDK();
		new EmailHandler().addToSocialSDK();

		// QQ and QZone are added to the SDK through their own handlers, each built with the
		// activity and two credential strings.
		new UMQQSsoHandler(activity, "", "").addToSocialSDK();
		new QZoneSsoHandler(activity, "", "").addToSocialSDK();

		// Sina and Tencent Weibo are attached through the controller's config with setSsoHandler,
		// not through addToSocialSDK.
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		mController.getConfig().setSsoHandler(new TencentWBSsoHandler());

		// 添加微信好友
		UMWXHandler wxHandler = new UMWXHandler(activity, "",
				"");
		wxHandler.addToSocialSDK();

		// 添加微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(activity, "",
				"");
		// This second WeChat handler differs from the first only by setToCircle(true), which
		// places it under WeChat Moments instead of direct chats.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
	}
}
