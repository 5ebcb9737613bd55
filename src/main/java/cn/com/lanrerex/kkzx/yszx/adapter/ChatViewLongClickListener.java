/*
 * Same text-copy long press as the text variant, but the copy request is anchored on the view
 * captured at construction rather than on the view pressed.
 */
package cn.com.lanrerex.kkzx.yszx.adapter;

import android.view.View;

import cn.com.lanrerex.kkzx.yszx.im.model.IMMessage;
import cn.com.lanrerex.kkzx.yszx.im.model.MsgType;

class ChatViewLongClickListener implements View.OnLongClickListener {
    final ChatMessageAdapter owner;
    private final IMMessage message;
    /**
     * The onLongClick parameter shadows this field, so the code reaches it through this.view.
     */
    private final View view;

    ChatViewLongClickListener(ChatMessageAdapter owner, IMMessage message, View view) {
        this.owner = owner;
        this.message = message;
        this.view = view;
    }

    @Override
    public boolean onLongClick(View view) {
        if (message.getMsgType() == MsgType.Text.getCode()) {
            if (owner.copyListener != null) {
                owner.copyListener.onCopyRequested(this.view, message.getBody());
            }
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
