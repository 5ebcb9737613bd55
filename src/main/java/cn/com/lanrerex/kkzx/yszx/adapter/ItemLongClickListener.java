/*
 * Sends a long press on a text message's bubble to the same long-press callback as
 * ContentLongClickListener, passing the pressed view.
 */
package cn.com.lanrerex.kkzx.yszx.adapter;

import android.view.View;
import android.view.View.OnLongClickListener;

import cn.com.lanrerex.kkzx.yszx.adapter.ChatAdapter.MsgType2;
import cn.com.lanrerex.kkzx.yszx.model.ChatMsgModel;

class ItemLongClickListener implements OnLongClickListener {
    final ChatAdapter owner;
    private final ChatMsgModel msg;

    public ItemLongClickListener(ChatAdapter chatAdapter, ChatMsgModel model) {
        owner = chatAdapter;
        msg = model;
    }

    public boolean onLongClick(View v) {
        if (msg.getMsgType() == MsgType2.TEXT) {
            if (owner.contentLongClickListener != null) {
                owner.contentLongClickListener.onContentLongClick(v,
                        msg.getText());
            }

        }
        // Returning false leaves the event unconsumed; voice and image bubbles ignore the long
        // press.
        return false;
    }

}
