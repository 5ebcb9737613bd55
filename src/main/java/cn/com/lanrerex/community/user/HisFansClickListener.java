/*
 * Opens the fans list for the session user, putting the id through Integer.valueOf under the
 * shared "PERSON_PAGE_ATTETION" key; no login check is made first.
 */
package cn.com.lanrerex.community.user;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.community.util.UserSession;

class HisFansClickListener implements View.OnClickListener {
	final UserCenterActivity activity;

	HisFansClickListener(UserCenterActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// 个人中心 粉丝页面
		Intent fans = new Intent(activity.context, HisFansActivity.class);
		fans.putExtra("PERSON_PAGE_ATTETION", Integer.valueOf(UserSession.getUserId()));
		activity.context.startActivity(fans);
	}

}
