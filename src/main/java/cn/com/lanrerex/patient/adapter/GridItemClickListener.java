/*
 * Forwards a grid label click, with the position fixed at bind time, to the adapter's item click
 * listener when one is set.
 */
package cn.com.lanrerex.patient.adapter;

import android.view.View;

/**
 * gridView的item点击监听类
 */
class GridItemClickListener implements View.OnClickListener {
	final FormsInputGridViewAdapter adapter;
	private final int position;

	GridItemClickListener(FormsInputGridViewAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (this.adapter.itemClickListener != null) {
			this.adapter.itemClickListener.onItemClick(v, this.position);
		}
	}
}
