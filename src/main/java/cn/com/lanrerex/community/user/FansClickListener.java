/*
 * Click handler that opens HisFansActivity for the signed-in user, passing the session user's id
 * as an Integer extra.
 */
package cn.com.lanrerex.community.user;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.com.lanrerex.community.util.UserSession;

/**
 * 
 * <p>
 * Title: FansClickListener
 * </p>
 * <p>
 * @Description: 粉丝点击监听
 * </p>
 */
class FansClickListener implements OnClickListener {

	final UserCenterFragment fragment;

	FansClickListener(UserCenterFragment current) {
		this.fragment = current;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.context, HisFansActivity.class);
		// Same PERSON_PAGE_ATTETION key as the attention and score listeners, so the fans screen
		// reads the id under that name.
		intent.putExtra("PERSON_PAGE_ATTETION", Integer.valueOf(UserSession.getUserId()));
		fragment.context.startActivity(intent);
	}
}
