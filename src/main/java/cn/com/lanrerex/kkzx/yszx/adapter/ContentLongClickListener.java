/*
 * Forwards a long press on a text message to the adapter's content long-click callback, together
 * with the message text.
 */
package cn.com.lanrerex.kkzx.yszx.adapter;

import android.view.View;
import android.view.View.OnLongClickListener;

import cn.com.lanrerex.kkzx.yszx.adapter.ChatAdapter.MsgType2;
import cn.com.lanrerex.kkzx.yszx.model.ChatMsgModel;

class ContentLongClickListener implements OnLongClickListener {
    final ChatAdapter owner;
    private final ChatMsgModel msg;
    /**
     * The bubble layout given by getView; this view is reported instead of the one actually
     * pressed.
     */
    private final View view;

    public ContentLongClickListener(ChatAdapter chatAdapter, ChatMsgModel model,
                                    View view) {
        owner = chatAdapter;
        msg = model;
        this.view = view;
    }

    public boolean onLongClick(View v) {
        if (msg.getMsgType() == MsgType2.TEXT) {
            if (owner.contentLongClickListener != null) {
                owner.contentLongClickListener.onContentLongClick(view,
                        msg.getText());
            }

        }
        // Returning false leaves the long press unconsumed, so Android may still deliver a click
        // when the finger lifts.
        return false;
    }

}
