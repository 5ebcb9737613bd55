/*
 * Click handler for a message row's mark-read button; it only closes the currently opened swipe
 * item.
 */
package cn.com.lanrerex.community.dongtai.adapter;

import android.view.View;

class MarkReadClickListener implements View.OnClickListener {
	final MessageAdapter owner;

	MarkReadClickListener(MessageAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		this.owner.listView.closeOpenedItem(null);
	}
}
