/*
 * Share hook for the index screen. It configures SSO platforms on the activity's share service for
 * the given host, then passes the title, description, image and link to the activity's share
 * method.
 */
package cn.com.lanrerex.kkzx;

import android.app.Activity;

import cn.com.lanrerex.kkzx.zice.IndexActivity;
import cn.com.lanrerex.patient.util.ShareUtil;

class UserCenterTestCallback implements IndexActivity.ShareListener {

    /**
	 * Host activity.
	 */
	final UserCenterActivityTest activity;
	
	UserCenterTestCallback(UserCenterActivityTest activity) {
		this.activity = activity;
	}
	
	@Override
	public void onShare(Activity host, String title, String desc,
			String imgUrl, String linkUrl) {
		ShareUtil.configureSsoPlatforms(activity.shareService, host);
		activity.share(host, title, desc, imgUrl, linkUrl);
	}
}
