/*
 * Click handler for the user info block that opens UserCommunityActivity with the avatar URL,
 * nickname and signature last copied by UserCenterFragment.bindUserInfo.
 */
package cn.com.lanrerex.community.user;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 
 * <p>
 * Title: OpenUserCommunityListener
 * </p>
 * <p>
 * @Description: 打开用户圈子点击监听
 * </p>
 */
class OpenUserCommunityListener implements OnClickListener {

	final UserCenterFragment fragment;

	OpenUserCommunityListener(UserCenterFragment current) {
		this.fragment = current;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.context, UserCommunityActivity.class);
		// These fields stay null until the first user-center load is bound, so a click before that
		// sends null extras.
		intent.putExtra("USER_COMMUNITY_ICON", fragment.headImageUrl);
		intent.putExtra("USER_COMMUNITY_NICKNAME", fragment.userName);
		intent.putExtra("USER_COMMUNITY_SIGNATURE", fragment.signature);
		fragment.context.startActivity(intent);
	}
}
