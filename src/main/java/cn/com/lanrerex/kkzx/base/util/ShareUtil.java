package cn.com.lanrerex.kkzx.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import cn.com.lanrerex.kkzx.base.common.DebugLog;

import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.TencentWbShareContent;
import com.umeng.socialize.media.UMImage;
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
		DebugLog.log(""
				+ activity.getClass().getName() + ""+title+""+imageUrl+"" + cnt
				+ "" + url);
		// 设置分享内容
		mController.a(cnt + url);
		mController.a(com.umeng.socialize.bean.h.RENREN, url);
		mController.d(url);
		UMImage localImage = new UMImage(activity, imageUrl);
		// 新浪微博
		SinaShareContent sinaContent = new SinaShareContent(cnt + url);
		sinaContent.b(url);
		sinaContent.a(title);
		sinaContent.a(localImage);
		mController.a(sinaContent);
		// 腾讯微博
		TencentWbShareContent tencentContent = new TencentWbShareContent(
				cnt + url);
		tencentContent.b(url);
		tencentContent.a(title);
		tencentContent.a(localImage);
		mController.a(tencentContent);
		// qq
		QQShareContent qqShareContent = new QQShareContent(cnt);
		qqShareContent.b(url);
		qqShareContent.a(title);
		qqShareContent.a(localImage);
		mController.a(qqShareContent);
		// qz
		QZoneShareContent qzone = new QZoneShareContent(cnt);
		qzone.b(url);
		qzone.a(title);
		qzone.a(localImage);
		mController.a(qzone);
		// 微信好友
		WeiXinShareContent weixinContent = new WeiXinShareContent(cnt);
		weixinContent.b(url);
		weixinContent.a(title);
		weixinContent.a(localImage);
		mController.a(weixinContent);
		// 微信朋友圈
		CircleShareContent circleContent = new CircleShareContent(cnt);
		circleContent.b(url);
		circleContent.a(title);
		circleContent.a(localImage);
		mController.a(circleContent);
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
		mController.a(cnt + url);

		// 设置分享图例
		mController.c().b(com.umeng.socialize.bean.h.RENREN, com.umeng.socialize.bean.h.DOUBAN);
		mController.a(new UMImage(activity, BitmapFactory
				.decodeFile(imagePath)));

		mController.a(com.umeng.socialize.bean.h.RENREN, url);
		mController.d(url);

			// qq
			QQShareContent qqShareContent = new QQShareContent();
			qqShareContent.a(new UMImage(activity, BitmapFactory
					.decodeFile(imagePath)));
			mController.a(qqShareContent);

			// qz
			QZoneShareContent qzone = new QZoneShareContent(cnt);
			qzone.b(url);
			qzone.a(title);
			qzone.a(new UMImage(activity, BitmapFactory.decodeFile(imagePath)));
			mController.a(qzone);

			// 微信好友
			WeiXinShareContent weixinContent = new WeiXinShareContent();
			weixinContent.a(new UMImage(activity, BitmapFactory
					.decodeFile(imagePath)));
			mController.a(weixinContent);

			// 微信朋友圈
			CircleShareContent circleContent = new CircleShareContent();
			circleContent.a(new UMImage(activity, BitmapFactory
					.decodeFile(imagePath)));
			mController.a(circleContent);

	}

	/***
	 * 各平台授权
	 */
	public static void configureSso(UMSocialService mController,
			Activity activity) {
		// 各平台SSO授权
		new com.umeng.socialize.sso.n().i();
		new com.umeng.socialize.sso.b_2().i();

		new com.umeng.socialize.sso.s(activity, "", "").i();
		new com.umeng.socialize.sso.e(activity, "", "").i();

		mController.c().a(new com.umeng.socialize.sso.l());
		mController.c().a(new com.umeng.socialize.sso.q());

		// 添加微信好友
		com.umeng.socialize.weixin.a.a_2 wxHandler = new com.umeng.socialize.weixin.a.a_2(activity, "",
				"");
		wxHandler.i();

		// 添加微信朋友圈
		com.umeng.socialize.weixin.a.a_2 wxCircleHandler = new com.umeng.socialize.weixin.a.a_2(activity, "",
				"");
		wxCircleHandler.d(true);
		wxCircleHandler.i();
	}
}
