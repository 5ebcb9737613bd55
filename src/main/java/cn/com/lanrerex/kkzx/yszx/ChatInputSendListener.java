/*
 * Sends typed text through ChatActivity.sendText, but only after the consultation detail has
 * loaded. Before that, a send does nothing, and empty input shows a prompt toast instead of
 * sending.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.text.TextUtils;
import android.view.View;

import cn.com.lanrerex.kkzx.yszx.widgets.ChatInputBar2;

class ChatInputSendListener implements ChatInputBar2.MessageSendListener {

    final ChatActivity activity;

    ChatInputSendListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSend(View view, String content) {
        if (activity.consultDetail != null) {
            if (TextUtils.isEmpty(content)) {
                activity.showToast("请输入内容");
                return;
            }
            activity.sendText(content);
        }
    }
}
