/*
 * Passes a tap on a photo cell's delete button to the adapter's listener as a position; removing
 * the item is left to that listener.
 */
package cn.com.lanrerex.patient.adapter;

import android.view.View;

class PhotoDeleteClickListener implements View.OnClickListener {
	final PhotoGridAdapter adapter;
	private final int position;

	PhotoDeleteClickListener(final PhotoGridAdapter adapter ,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (this.adapter.listener != null)
			this.adapter.listener.onItemDelete(position);
	}

}
