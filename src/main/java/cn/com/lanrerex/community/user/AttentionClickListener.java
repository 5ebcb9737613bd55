/*
 * Click handler that opens HisAttentionActivity for the signed-in user, passing the session user's
 * id as an Integer extra.
 */
package cn.com.lanrerex.community.user;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.com.lanrerex.community.util.UserSession;

/**
 * 
 * <p>
 * Title: AttentionClickListener
 * </p>
 * <p>
 * @Description: 关注点击监听
 * </p>
 */
class AttentionClickListener implements OnClickListener {

	final UserCenterFragment fragment;

	AttentionClickListener(UserCenterFragment current) {
		this.fragment = current;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.context, HisAttentionActivity.class);
		// The fans and score listeners use the same PERSON_PAGE_ATTETION key, so the receiving
		// screens read the user id under this exact spelling.
		intent.putExtra("PERSON_PAGE_ATTETION", Integer.valueOf(UserSession.getUserId()));
		fragment.context.startActivity(intent);
	}
}
