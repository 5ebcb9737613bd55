/*
 * Checks and sends the typed message. With a send listener set, blank text or text over 800
 * characters shows a toast and returns early, keeping the text. Otherwise the text goes to the
 * listener, then the field is cleared and the keyboard hidden.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.view.View;

import cn.com.lanrerex.kkzx.base.common.ToastUtils;

class SendClickListener implements View.OnClickListener {
	private final ChatInputBar inputBar;

	SendClickListener(ChatInputBar inputBar) {
		this.inputBar = inputBar;
	}

	@Override
	public void onClick(View v) {
		if (this.inputBar.sendListener != null) {
			String text = this.inputBar.messageInput.getText().toString();
			if (text.trim().length() == 0) {
				ToastUtils.showToast(inputBar.activity, "消息内容不能为空");
				return;
			}
			if (text.length() > 800) {
				ToastUtils.showToast(inputBar.activity, "超过800字数限制");
				return;
			}
			this.inputBar.sendListener.onSend(v,
					this.inputBar.messageInput.getText().toString());
		}
		this.inputBar.messageInput.setText("");
		this.inputBar.hideKeyboard();
	}
}
