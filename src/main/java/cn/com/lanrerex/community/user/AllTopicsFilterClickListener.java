/*
 * Uses the same login check as the all-replies filter, where an empty account string counts as
 * logged out. A logged-in tap opens the "全部话题" topic list over activity.publishPosts with index 1.
 */
package cn.com.lanrerex.community.user;

import android.view.View;

import cn.com.lanrerex.community.util.CommonUtils;
import cn.com.lanrerex.community.util.UserSession;

class AllTopicsFilterClickListener implements View.OnClickListener {
	final UserCenterActivity activity;

	AllTopicsFilterClickListener(UserCenterActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (CommonUtils.isEmptyString(UserSession.getAccount())) {
			activity.showLoginDialog(activity.context, "立即登录", "取消",
					"系统检测到您还未登录,快去登录吧");
		} else {
			activity.openTopicList("全部话题", activity.publishPosts, 1);
		}
	}

}
