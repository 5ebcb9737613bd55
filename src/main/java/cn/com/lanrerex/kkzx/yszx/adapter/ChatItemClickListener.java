/*
 * Click handler bound to one row: it looks up the row's view type at click time, passes the view
 * and the model's GLBH to the adapter's contentClickListener for TYPE_LEFT, and only calls
 * avatarClickListener for TYPE_RIGHT; other types and null listeners do nothing.
 */
package cn.com.lanrerex.kkzx.yszx.adapter;

import android.view.View;

import cn.com.lanrerex.kkzx.yszx.model.ChatMsgModel;

class ChatItemClickListener implements View.OnClickListener {
    final ChatAdapter adapter;
    private final int position;
    private final ChatMsgModel model;

    ChatItemClickListener(ChatAdapter adapter, int position, ChatMsgModel model) {
        this.adapter = adapter;
        this.position = position;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if (adapter.getItemViewType(this.position) == ChatMessageAdapter.ViewType.TYPE_LEFT) {
            if (adapter.contentClickListener != null) {
                adapter.contentClickListener.onClick(v, model.getGLBH());
            }
        } else if (adapter.getItemViewType(position) == ChatMessageAdapter.ViewType.TYPE_RIGHT) {
            if (adapter.avatarClickListener != null) {
                adapter.avatarClickListener.onClick(v);
            }
        }
    }
}
