/*
 * Handles a tap on the failed-send icon of right-side rows by passing the message text and model
 * to the adapter's send callback for that message type.
 */
package cn.com.lanrerex.kkzx.yszx.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import cn.com.lanrerex.kkzx.yszx.adapter.ChatAdapter.MsgType2;
import cn.com.lanrerex.kkzx.yszx.model.ChatMsgModel;

class ChatItemClickListener2 implements OnClickListener {
    final ChatAdapter owner;
    private final ChatMsgModel msg;

    public ChatItemClickListener2(ChatAdapter chatAdapter, ChatMsgModel model) {
        owner = chatAdapter;
        msg = model;
    }

    public void onClick(View v) {
        // 按消息类型回调发送
        if (msg.getMsgType() == MsgType2.TEXT) {
            // Text goes to textClickListener.onFileSend and images to
            // fileClickListener.onMessageSend; other types, or an unset callback, do nothing.
            if (owner.textClickListener != null) {
                owner.textClickListener.onFileSend(msg.getText(), msg);
            }
        } else if (msg.getMsgType() == MsgType2.IMAGE) {
            if (owner.fileClickListener != null) {
                owner.fileClickListener.onMessageSend(msg.getText(), msg);
            }
        }

    }
}
