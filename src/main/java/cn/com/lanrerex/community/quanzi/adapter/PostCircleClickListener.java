/*
 * Forwards a tap on a post's circle name to the adapter's OnPostActionListener as onCircleClick,
 * with the row position captured at bind time.
 */
package cn.com.lanrerex.community.quanzi.adapter;

import android.view.View;

/**
 * 圈子点击事件
 */
class PostCircleClickListener implements View.OnClickListener{

	final NewPostAdapter adapter;
	private final int position;

	PostCircleClickListener(NewPostAdapter newPostAdapter,
			int position) {
		adapter = newPostAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.postListener.onCircleClick(position);
	}

}
