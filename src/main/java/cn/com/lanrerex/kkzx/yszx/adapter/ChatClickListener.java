/*
 * Forwards a click to the chat adapter's result listener with two empty strings, doing nothing
 * when no listener is set.
 */
package cn.com.lanrerex.kkzx.yszx.adapter;

import android.view.View;

class ChatClickListener implements View.OnClickListener {
	final ChatMessageAdapter adapter;

	ChatClickListener(ChatMessageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (adapter.resultListener != null) {
			adapter.resultListener.onClick(v, "", "");
		}
	}
}
