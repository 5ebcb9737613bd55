/*
 * Routes a tap on a chat message by its type. Text bodies go to the adapter's longClickListener
 * through onMessageSent, image bodies go to its sendListener through onMessage, and any other type
 * is ignored.
 */
package cn.com.lanrerex.kkzx.yszx.adapter;

import android.view.View;

import cn.com.lanrerex.kkzx.yszx.im.model.IMMessage;
import cn.com.lanrerex.kkzx.yszx.im.model.MsgType;

class ChatMessageClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    private final IMMessage message;

    ChatMessageClickListener(ChatMessageAdapter adapter, IMMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        if (message.getMsgType() == MsgType.Text.getCode()) {
            // Each listener is optional; while it is null, the tap does nothing.
            if (adapter.longClickListener != null) {
                adapter.longClickListener.onMessageSent(message.getBody(), message);
            }
        } else if (message.getMsgType() == MsgType.Image.getCode()) {
            if (adapter.sendListener != null) {
                adapter.sendListener.onMessage(message.getBody(), message);
            }

        }
    }
}
