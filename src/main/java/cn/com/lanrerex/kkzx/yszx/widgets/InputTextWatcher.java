/*
 * Enables the send button while the field holds at least one character and disables it when it is
 * empty.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.text.Editable;
import android.text.TextWatcher;

class InputTextWatcher implements TextWatcher {

	final ChatInputBar2 chatBar;

	InputTextWatcher(ChatInputBar2 chatBar) {
		this.chatBar = chatBar;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Whitespace counts as content here; SendClickListener2 rejects blank text separately with
		// a toast.
		if (s.length() > 0) {
			chatBar.sendButton.setEnabled(true);
		} else {
			chatBar.sendButton.setEnabled(false);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
