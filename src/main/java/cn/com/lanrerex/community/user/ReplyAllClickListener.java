/*
 * Click handler that opens the topic list screen titled "全部回复" (all replies) with the fragment's
 * reply posts.
 */
package cn.com.lanrerex.community.user;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 
 * <p>
 * Title: ReplyAllClickListener
 * </p>
 * <p>
 * @Description: 回复话题查看更多
 * </p>
 */
class ReplyAllClickListener implements OnClickListener {

	final UserCenterFragment fragment;

	ReplyAllClickListener(UserCenterFragment current) {
		this.fragment = current;
	}

	@Override
	public void onClick(View v) {
		// Passes the whole answerPosts list, not only the at most three rows the fragment draws.
		fragment.openTopicList("全部回复", fragment.answerPosts);
	}
}
