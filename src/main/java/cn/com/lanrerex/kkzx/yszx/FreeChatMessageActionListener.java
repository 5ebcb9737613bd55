/*
 * Receives a file-send callback for a chat message and hands the file path and message model to
 * ConsultHelper.confirmSendAgain, with the chat activity as context.
 */
package cn.com.lanrerex.kkzx.yszx;

import cn.com.lanrerex.kkzx.yszx.model.ChatMsgModel;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultHelper;

class FreeChatMessageActionListener implements FreeChatActivity.FileListener {
    
    final FreeChatActivity activity;

    FreeChatMessageActionListener(final FreeChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileSend(String filePath, ChatMsgModel model) {
        ConsultHelper.confirmSendAgain(activity, filePath, model);
    }
}
