/*
 * Sends the typed message through the bar's send listener after checking it, then clears the field
 * and hides the keyboard.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.view.View;

import cn.com.lanrerex.kkzx.base.common.ToastUtils;

class SendClickListener2 implements View.OnClickListener {

	final ChatInputBar2 chatBar;

	SendClickListener2(ChatInputBar2 chatBar) {
		this.chatBar = chatBar;
	}

	@Override
	public void onClick(View view) {
		// Checks run only when a listener is set; without one the text is cleared without being
		// sent.
		if (chatBar.messageSendListener != null){
			String text = chatBar.messageEdit.getText().toString();
			// Blank text, even if it is all spaces, shows a toast and returns early, so the field
			// and keyboard stay as they are.
			if (0==text.trim().length()){
				ToastUtils.showToast(chatBar.activity, "消息内容不能为空");
				return;
			}
			// The limit counts the untrimmed text in UTF-16 chars; 2048 is accepted and 2049 is
			// rejected.
			if (text.length()>2048){
				ToastUtils.showToast(chatBar.activity, "超过2048字数限制");
				return;
			}
			chatBar.messageSendListener.onSend(view, text);
		}
		chatBar.messageEdit.setText("");

		chatBar.logDebug("btn_send");
		chatBar.hideKeyboard();
	}

}
