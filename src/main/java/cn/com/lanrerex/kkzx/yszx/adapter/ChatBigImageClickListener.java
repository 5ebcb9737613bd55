/*
 * Forwards a tap on a chat image to the owning adapter's media helper, with the tapped message.
 * The adapter's context is cast to Activity, so it must be one. Nothing happens while no helper is
 * set.
 */
package cn.com.lanrerex.kkzx.yszx.adapter;

import android.app.Activity;
import android.view.View;

import cn.com.lanrerex.kkzx.yszx.im.model.IMMessage;

class ChatBigImageClickListener implements View.OnClickListener {
    final ChatMessageAdapter owner;
    private final IMMessage message;

    ChatBigImageClickListener(ChatMessageAdapter owner, IMMessage message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        if (owner.mediaHelper != null) {
            owner.mediaHelper.onClick((Activity) owner.context, view, message);
        }
    }
}
