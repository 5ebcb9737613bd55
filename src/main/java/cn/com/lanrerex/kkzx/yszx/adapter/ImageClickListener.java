/*
 * Forwards a tap on an image message to the adapter's image callback, passing the hosting
 * Activity, the tapped view and the message's fields.
 */
package cn.com.lanrerex.kkzx.yszx.adapter;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import cn.com.lanrerex.kkzx.yszx.model.ChatMsgModel;

class ImageClickListener implements OnClickListener {
    final ChatAdapter owner;
    private final ChatMsgModel msg;

    public ImageClickListener(ChatAdapter chatAdapter, ChatMsgModel model) {
        owner = chatAdapter;
        msg = model;
    }

    @Override
    public void onClick(View v) {
        if (owner.imageClickListener != null) {
            // The cast needs the adapter's context to be an Activity; getText() holds the image
            // location.
            owner.imageClickListener.onClick((Activity) owner.context, v,
                    msg.getText(), msg.getJLXH());
        }
    }

}
