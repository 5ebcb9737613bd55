/*
 * Text-click listener for the chat message adapter that passes ChatActivity and the clicked text
 * to ConsultHelper.openDoctorInfo; the view is not used.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.view.View;

import cn.com.lanrerex.kkzx.yszx.adapter.ChatMessageAdapter;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultHelper;

class MessageCopyListener implements ChatMessageAdapter.OnItemClickWithTextListener {

    final ChatActivity activity;

    MessageCopyListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v, String text) {
        ConsultHelper.openDoctorInfo(activity, text);
    }
}
