/*
 * Opens the follow list for the session user. It passes the user id under "PERSON_PAGE_ATTETION",
 * the same key the fans and points listeners use.
 */
package cn.com.lanrerex.community.user;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.community.util.UserSession;

class HisAttentionClickListener implements View.OnClickListener {
	final UserCenterActivity activity;

	HisAttentionClickListener(UserCenterActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// 个人中心 关注页面
		Intent attention = new Intent(activity.context,
				HisAttentionActivity.class);
		attention.putExtra("PERSON_PAGE_ATTETION", Integer.valueOf(UserSession.getUserId()));
		activity.context.startActivity(attention);
	}
}
