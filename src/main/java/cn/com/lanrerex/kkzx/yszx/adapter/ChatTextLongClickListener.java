/*
 * On a long press of a text message, asks the adapter's copyListener, if set, to offer copying the
 * body, anchored on the pressed view.
 */
package cn.com.lanrerex.kkzx.yszx.adapter;

import android.view.View;

import cn.com.lanrerex.kkzx.yszx.im.model.IMMessage;
import cn.com.lanrerex.kkzx.yszx.im.model.MsgType;

class ChatTextLongClickListener implements View.OnLongClickListener {
    final ChatMessageAdapter owner;
    private final IMMessage message;

    ChatTextLongClickListener(ChatMessageAdapter owner, IMMessage message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View view) {
        if (message.getMsgType() == MsgType.Text.getCode()) {
            if (owner.copyListener != null) {
                owner.copyListener.onCopyRequested(view, message.getBody());
            }
        }

        // Returning false leaves the long press unconsumed, so the view's other handling still
        // runs.
        return false;
    }
}
