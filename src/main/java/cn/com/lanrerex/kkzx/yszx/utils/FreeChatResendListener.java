/*
 * Confirm button of confirmSendAgain. It dismisses the dialog, then re-sends the stored content
 * through sendFreeChatMessage to the current chatTarget.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import android.content.DialogInterface;

import cn.com.lanrerex.kkzx.yszx.FreeChatActivity;
import cn.com.lanrerex.kkzx.yszx.model.ChatMsgModel;

class FreeChatResendListener implements DialogInterface.OnClickListener {
	
	private final String content;
	private final ChatMsgModel message;
	private final FreeChatActivity activity;
	
	FreeChatResendListener(FreeChatActivity activity, String content, ChatMsgModel message) {
		this.activity = activity;
		this.content = content;
		this.message = message;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
		ConsultHelper.sendFreeChatMessage(activity, content, message);
	}
}
