/*
 * Handles a tap on a row's exit button in RecommendCircleAdapter: it clears the swipe list's swipe
 * click listener, then has the adapter send a type 0 request for this row's circle.
 */
package cn.com.lanrerex.community.quanzi.adapter;

import android.view.View;

/**
 * 退出圈子点击事件
 */
class ExitCircleClickListener implements View.OnClickListener{
	
	final RecommendCircleAdapter adapter;
	private final int position;

	ExitCircleClickListener(RecommendCircleAdapter recommendCircleAdapter,
			int position) {
		adapter = recommendCircleAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.swipeListener.setSwipeClickListener((View.OnClickListener) null);
		adapter.exitCircle(adapter.items, position,0,"退出");
	}

}
