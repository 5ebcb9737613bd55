/*
 * Routes a chat message click by the type fixed at construction: type 0 passes the message's
 * session id to the text listener, type 1 calls the plain click listener, other types do nothing.
 */
package cn.com.lanrerex.kkzx.yszx.adapter;

import android.view.View;

import cn.com.lanrerex.kkzx.yszx.im.model.IMMessage;

class MessageClickListener implements View.OnClickListener {
	final ChatMessageAdapter adapter;
	private final IMMessage message;
	private final int type;

	MessageClickListener(ChatMessageAdapter adapter, int type, IMMessage message) {
		this.adapter = adapter;
		this.type = type;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		if (type == 0) {
			if (adapter.clickWithTextListener != null) {
				adapter.clickWithTextListener.onClick(v, message.getSessionId());
			}
		} else if (type == 1) {
			if (adapter.clickListener != null) {
				adapter.clickListener.onClick(v);
			}
		}
	}
}
