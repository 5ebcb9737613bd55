/*
 * Forwards a tap on a post's author area to the adapter's OnPostActionListener as onUserClick,
 * passing the row position captured when the row was bound.
 */
package cn.com.lanrerex.community.quanzi.adapter;

import android.view.View;

/**
 * 用户点击事件
 */
class PostUserClickListener implements View.OnClickListener{

	final NewPostAdapter adapter;
	private final int position;

	PostUserClickListener(NewPostAdapter newPostAdapter,
			int position) {
		adapter = newPostAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.postListener.onUserClick(position);
	}

}
