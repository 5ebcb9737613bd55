/*
 * Click listener for one BaikeScienceAdapter row; it passes its stored position to the adapter's
 * ItemClickListener and does nothing when none was given.
 */
package cn.com.lanrerex.patient.adapter;

import android.view.View;

class ScienceItemClickHandler implements View.OnClickListener {

	final BaikeScienceAdapter adapter;
	private final int position;

	ScienceItemClickHandler(BaikeScienceAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onItemClick(position);
		}
	}
}
