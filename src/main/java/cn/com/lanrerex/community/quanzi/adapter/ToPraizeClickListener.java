/*
 * Sends a praise for its fixed row position through WaitToCreateAdapter.praise, passing the tapped
 * button so the response can restyle it.
 */
package cn.com.lanrerex.community.quanzi.adapter;

import android.view.View;

/**
 * 待创建圈子点赞点击事件监听器
 *
 */
class ToPraizeClickListener implements View.OnClickListener{
	
	final WaitToCreateAdapter adapter;
	private final int position;

	ToPraizeClickListener(WaitToCreateAdapter wtcAdapter, int position) {
		adapter = wtcAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.praise(adapter.items, position, v);
	}

}
