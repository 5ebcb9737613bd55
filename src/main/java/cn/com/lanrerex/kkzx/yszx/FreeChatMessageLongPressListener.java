/*
 * Receives a message-send callback from the chat screen and passes the text and message model to
 * ConsultHelper.confirmForwardAgain, with the chat activity as context.
 */
package cn.com.lanrerex.kkzx.yszx;

import cn.com.lanrerex.kkzx.yszx.model.ChatMsgModel;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultHelper;

class FreeChatMessageLongPressListener implements FreeChatActivity.MessageSendListener {
    
    final FreeChatActivity activity;

    FreeChatMessageLongPressListener(final FreeChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessageSend(String text, ChatMsgModel model) {
        ConsultHelper.confirmForwardAgain(activity, text, model);
    }
}
