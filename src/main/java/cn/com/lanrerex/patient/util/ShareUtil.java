package cn.com.lanrerex.patient.util;

import android.app.Activity;

import com.umeng.socialize.controller.UMSocialService;

/**
 * 分享工具，即 kkzx.base.util.ShareUtil（各平台授权、分享内容）。
 */
public class ShareUtil extends cn.com.lanrerex.kkzx.base.util.ShareUtil {
	/** 各平台授权，同 configureSso。 */
	public static void configureSsoPlatforms(UMSocialService controller, Activity activity) {
		configureSso(controller, activity);
	}

	/** 设置各平台的分享内容（标题、图片地址、正文、链接），同 shareAll。 */
	public static void shareToAllPlatforms(UMSocialService controller, Activity activity, String title,
			String imageUrl, String content, String url) {
		shareAll(controller, activity, title, imageUrl, content, url);
	}
}
