/*
 * Relays an avatar tap on a history row to the adapter's item click listener, if one is set,
 * passing along the tapped view.
 */
package cn.com.lanrerex.kkzx.yszx.adapter;

import android.view.View;

class ChatImageClickListener implements View.OnClickListener {
    final ChatHistoryAdapter2 adapter;

    ChatImageClickListener(ChatHistoryAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onClick(view);
        }
    }
}
