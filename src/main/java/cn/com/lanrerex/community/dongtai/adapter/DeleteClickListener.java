/*
 * Click handler for a message row's delete button; it only closes the currently opened swipe item.
 */
package cn.com.lanrerex.community.dongtai.adapter;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
	final MessageAdapter owner;

	DeleteClickListener(MessageAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		this.owner.listView.closeOpenedItem(null);
	}
}
