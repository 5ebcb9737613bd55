/*
 * Plays a media message's voice clip when its text view is tapped, handing the adapter the
 * captured TextView and the message body. Taps on other message types do nothing.
 */
package cn.com.lanrerex.kkzx.yszx.adapter;

import android.view.View;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.yszx.im.model.IMMessage;
import cn.com.lanrerex.kkzx.yszx.im.model.MsgType;

class ChatTextClickListener implements View.OnClickListener {
    final ChatMessageAdapter owner;
    private final IMMessage message;
    private final TextView textView;

    ChatTextClickListener(ChatMessageAdapter owner, IMMessage message, TextView textView) {
        this.owner = owner;
        this.message = message;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        if (message.getMsgType() == MsgType.Media.getCode()) {
            owner.playVoice(textView, message.getBody());
        }
    }
}
