/*
 * Reports a click on a page item to the pager's item listener, if one is set, using the index
 * fixed when this listener was made.
 */
package cn.com.lanrerex.patient.widget;

import android.view.View;

class PageItemClickListener implements View.OnClickListener {

	PageItemClickListener(BaikeHomeViewPager.ItemClickCallback itemClickCallback, int idx) {
		outer = itemClickCallback;
		position = idx;
	}

	final BaikeHomeViewPager.ItemClickCallback outer;
	
	private final int position;
	@Override
	public void onClick(View v) {
		if(null != outer.pager.itemClickListener){
			outer.pager.itemClickListener.onItemSelected(v, position);
		}
	}

}
