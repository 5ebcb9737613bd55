/*
 * Keeps the send button enabled only while the input holds at least one character, checked on
 * every text change. Whitespace-only text still enables it; SendClickListener rejects that case.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.text.Editable;
import android.text.TextWatcher;

class MessageTextWatcher implements TextWatcher {
	private final ChatInputBar inputBar;

	MessageTextWatcher(ChatInputBar inputBar) {
		this.inputBar = inputBar;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.length() > 0) {
			this.inputBar.sendButton.setEnabled(true);
		} else {
			this.inputBar.sendButton.setEnabled(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
