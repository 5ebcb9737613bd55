/*
 * Click handler that opens the topic list screen titled "全部话题" (all topics) with the fragment's
 * published posts.
 */
package cn.com.lanrerex.community.user;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 
 * <p>
 * Title: AllTopicsClickListener
 * </p>
 * <p>
 * @Description: 话题查看更多
 * </p>
 */
class AllTopicsClickListener implements OnClickListener {

	final UserCenterFragment fragment;

	AllTopicsClickListener(UserCenterFragment current) {
		this.fragment = current;
	}

	@Override
	public void onClick(View v) {
		// Passes the whole publishPosts list, not only the at most three rows the fragment draws.
		fragment.openTopicList("全部话题", fragment.publishPosts);
	}
}
