/*
 * Row click handler bound to one row position. It passes that position to onMessageClick, or does
 * nothing when no listener is set.
 */
package cn.com.lanrerex.community.dongtai.adapter;

import android.view.View;

class MessageItemClickListener implements View.OnClickListener {
	private final int position;
	final MessageAdapter owner;

	MessageItemClickListener(MessageAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (this.owner.actionListener != null)
			this.owner.actionListener.onMessageClick(this.position);
	}
}
