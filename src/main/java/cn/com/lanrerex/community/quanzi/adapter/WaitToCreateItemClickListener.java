/*
 * Click listener that WaitToCreateAdapter sets on each row's layout; it holds a reference to that
 * adapter.
 */
package cn.com.lanrerex.community.quanzi.adapter;

import android.view.View;

/**
 * 待创建圈子列表条目点击事件监听
 *
 */
class WaitToCreateItemClickListener implements View.OnClickListener{

	
	final WaitToCreateAdapter adapter;
	
	WaitToCreateItemClickListener(WaitToCreateAdapter wtcAdapter) {
		adapter = wtcAdapter;
	}

	@Override
	public void onClick(View v) {

		
	}

}
