/*
 * Handles a send from the FreeChatActivity input bar. It builds an outgoing text ChatMsgModel with
 * the user's avatar and the current time, then adds it to the shared messages list. It then
 * refreshes the adapter, scrolls to the end and finally sends the text through ConsultHelper.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.view.View;

import cn.com.lanrerex.kkzx.yszx.model.ChatMsgModel;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultHelper;
import cn.com.lanrerex.kkzx.yszx.utils.TimeUtils;
import cn.com.lanrerex.kkzx.yszx.widgets.ChatInputBar;

class MessageSendListener implements ChatInputBar.OnSendListener {

    final FreeChatActivity activity;

    MessageSendListener(FreeChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSend(View v, String text) {
        final ChatMsgModel model = new ChatMsgModel();
        model.setMsgFrom(false);
        model.setHeadImage(ConsultHelper.getAvatarUrl());
        model.setText(text);
        model.setMsgType(ChatMsgModel.MSG_TEXT);
        model.setTime(System.currentTimeMillis());
        model.setProcessing(50);
        // Computed before the model joins messages, so the list it may inspect holds only earlier
        // rows.
        model.setShouldShowTime(TimeUtils.shouldShowTime(activity));
        // The row is added and shown before the send starts, so it appears at once whatever the
        // send result.
        activity.messages.add(model);
        activity.chatAdapter.notifyDataSetChanged();
        //NOTE: scroll list to bottom
        activity.listView.getRefreshableView().setSelection(activity.listView.getRefreshableView().getCount() - 1);

        // The model passed is the same object already held in messages.
        ConsultHelper.sendFreeChatMessage(activity, model.getText(), model);
    }
}
