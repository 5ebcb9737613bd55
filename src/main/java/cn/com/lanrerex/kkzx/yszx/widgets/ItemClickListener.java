/*
 * Click handler bound to one item and its position. It forwards both, with the clicked view, to
 * the owner's item click listener if one is set at click time.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
	private final LinearLayoutForListView owner;
	private final Object item;
	private final int position;

	ItemClickListener(LinearLayoutForListView owner, Object item, int position) {
		this.owner = owner;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (this.owner.itemClickListener != null) {
			this.owner.itemClickListener.onItemClick(v, this.item, this.position);
		}
	}
}
