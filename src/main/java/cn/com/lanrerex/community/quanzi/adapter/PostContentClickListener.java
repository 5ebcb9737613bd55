/*
 * Forwards a tap on a post's body to the adapter's OnPostActionListener as onContentClick with the
 * bound position, and does nothing when no listener was given.
 */
package cn.com.lanrerex.community.quanzi.adapter;

import android.view.View;

/**
 * 帖子点击事件
 */
class PostContentClickListener implements View.OnClickListener{

	final NewPostAdapter adapter;
	private final int position;

	PostContentClickListener(NewPostAdapter newPostAdapter,
			int position) {
		adapter = newPostAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.postListener != null) {
			adapter.postListener.onContentClick(position);
		}
	}

}
