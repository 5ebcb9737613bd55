package cn.com.lanrerex.community.base.activity;

import cn.com.lanrerex.community.util.CommonUtils;

import com.umeng.socialize.bean.h;
import com.umeng.socialize.bean.n;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * 分享的结果
 * 
 * 
 */
class ShareResultListener implements SocializeListeners.SnsPostListener {
	final BaseShareActivity activity;

	/**
	 * 构造一个结果监听器
	 * 
	 * @param activity
	 *            分享的活动
	 */
	ShareResultListener(BaseShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
	}

	@Override
	public void a(h platform, int stCode, n entity) {
		// Only WEIXIN_CIRCLE with status 200 shows a toast; every other platform or code stays
		// silent. platform must be non-null.
		if (platform.equals(h.WEIXIN_CIRCLE) && stCode == 200) {
			CommonUtils.showShortToast(activity.getApplicationContext(),
					"分享成功");
		}

	}
}
