/*
 * Click handler for the score entry that opens MyJifenActivity for the signed-in user, passing the
 * session user's id as an Integer extra.
 */
package cn.com.lanrerex.community.user;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.com.lanrerex.community.util.UserSession;

/**
 * 
 * <p>
 * Title: JifenClickListener
 * </p>
 * <p>
 * @Description: 积分点击监听
 * </p>
 */
class JifenClickListener implements OnClickListener {

	final UserCenterFragment fragment;

	JifenClickListener(UserCenterFragment current) {
		this.fragment = current;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.context, MyJifenActivity.class);
		// Shares the PERSON_PAGE_ATTETION key with the attention and fans listeners.
		intent.putExtra("PERSON_PAGE_ATTETION", Integer.valueOf(UserSession.getUserId()));
		fragment.context.startActivity(intent);
	}
}
