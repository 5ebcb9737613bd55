/*
 * Receives share results and shows a success toast only for WeChat Moments shares that return
 * status 200. Other platforms and codes are ignored, and onStart does nothing.
 */
package cn.com.lanrerex.community.base.activity;

import android.content.Context;

import cn.com.lanrerex.community.util.CommonUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * 分享的结果
 * 
 * 
 */
class ShareResultListener implements SocializeListeners.SnsPostListener {
	final Context activity;

	/**
	 * 构造一个结果监听器
	 * 
	 * @param activity
	 *            分享的活动
	 */
	ShareResultListener(Context activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
		// Because equals is called on platform, a null platform throws NullPointerException.
		if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE) && stCode == 200) {
			CommonUtils.showShortToast(activity.getApplicationContext(),
					"分享成功");
		}

	}
}
