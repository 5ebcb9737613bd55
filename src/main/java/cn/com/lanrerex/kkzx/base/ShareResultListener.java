/*
 * Share result listener that ShareBaseActivity registers once on its static social service. It
 * shows a centered success toast only when a WEIXIN_CIRCLE share completes with code 200. Other
 * platforms, other codes and the start event do nothing.
 */
package cn.com.lanrerex.kkzx.base;

import android.content.Context;

import cn.com.lanrerex.kkzx.base.util.ToastUtil;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareResultListener implements SocializeListeners.SnsPostListener {
	final Context context;
	ShareResultListener(Context context) {
		this.context = context;
	}
	
	@Override
	public void onStart() {
	}
	
	@Override
	public void onComplete(SHARE_MEDIA platform, int eCode,
			SocializeEntity entity) {
		if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)
				&& eCode == 200) {
			ToastUtil.showCenter(
					context.getApplicationContext(), "分享成功");
		}
	}
}
