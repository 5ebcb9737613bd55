/*
 * Opens the community profile screen with the current avatar, nickname and signature. It uses
 * request code 100, so the result returns to the activity's result handling under that code.
 */
package cn.com.lanrerex.community.user;

import android.content.Intent;
import android.view.View;

class UserCommunityClickListener implements View.OnClickListener {
	final UserCenterActivity activity;
	UserCommunityClickListener(UserCenterActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context,
				UserCommunityActivity.class);
		intent.putExtra("USER_COMMUNITY_ICON", activity.userImage);
		intent.putExtra("USER_COMMUNITY_NICKNAME", activity.userName);
		intent.putExtra("USER_COMMUNITY_SIGNATURE", activity.userMark);
		activity.startActivityForResult(intent, 100);
	}

}
