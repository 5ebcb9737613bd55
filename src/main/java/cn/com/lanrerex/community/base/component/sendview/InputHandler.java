/*
 * Shows the emoticon panel and returns focus to the comment field for any message, whatever its
 * code; CheckChangeListener posts to it after hiding the keyboard.
 */
package cn.com.lanrerex.community.base.component.sendview;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 接收message事件，显示表情布局，并让焦点继续停留在输入框中
 */
class InputHandler extends Handler{
	
	final DefaultInputView owner;
	
	InputHandler(DefaultInputView owner){
		this.owner = owner;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		owner.faceLayout.setVisibility(View.VISIBLE);
		owner.commentBody.requestFocus();
	}
}
