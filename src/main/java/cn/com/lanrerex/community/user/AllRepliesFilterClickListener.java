/*
 * Handles a tap on the all-replies filter. With an empty stored account it shows the login prompt;
 * otherwise it opens the "全部回复" topic list over activity.answerPosts with index 0.
 */
package cn.com.lanrerex.community.user;

import android.view.View;

import cn.com.lanrerex.community.util.CommonUtils;
import cn.com.lanrerex.community.util.UserSession;

class AllRepliesFilterClickListener implements View.OnClickListener {
	final UserCenterActivity activity;

	AllRepliesFilterClickListener(UserCenterActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (CommonUtils.isEmptyString(UserSession.getAccount())) {
			activity.showLoginDialog(activity.context, "立即登录", "取消",
					"系统检测到您还未登录,快去登录吧");
		} else {
			activity.openTopicList("全部回复", activity.answerPosts, 0);
		}
	}

}
