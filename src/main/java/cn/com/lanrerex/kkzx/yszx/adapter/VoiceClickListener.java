/*
 * Starts voice playback when a message bubble is tapped.
 */
package cn.com.lanrerex.kkzx.yszx.adapter;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.yszx.adapter.ChatAdapter.MsgType2;
import cn.com.lanrerex.kkzx.yszx.model.ChatMsgModel;

class VoiceClickListener implements OnClickListener {
    final ChatAdapter owner;
    private final ChatMsgModel msg;
    private final TextView textView;

    public VoiceClickListener(ChatAdapter chatAdapter, ChatMsgModel model,
                              TextView textView) {
        owner = chatAdapter;
        msg = model;
        this.textView = textView;
    }

    public void onClick(View v) {
        // Other message types ignore the tap; the stored TextView is the one whose icon playVoice
        // animates.
        if (msg.getMsgType() == MsgType2.VOICE) {
            owner.playVoice(textView, msg.getText());
        }

    }
}
