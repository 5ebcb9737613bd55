/*
 * Item-click listener for the chat message adapter that passes ChatActivity and the clicked view
 * to ConsultHelper.showNotice.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.view.View;

import cn.com.lanrerex.kkzx.yszx.adapter.ChatMessageAdapter;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultHelper;

class MessageMenuClickListener implements ChatMessageAdapter.OnItemClickListener {

    final ChatActivity activity;

    MessageMenuClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConsultHelper.showNotice(activity, v);
    }
}
