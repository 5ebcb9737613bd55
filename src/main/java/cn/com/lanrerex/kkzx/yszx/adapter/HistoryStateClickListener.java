/*
 * Reads the ChatHistoryModel that ChatHistoryAdapter stored as the status view's tag and, only for
 * WTZTM "03" with a listener set, forwards the view, getZXBH() and getDQYS() to it.
 */
package cn.com.lanrerex.kkzx.yszx.adapter;

import android.view.View;

import cn.com.lanrerex.kkzx.yszx.model.ChatHistoryModel;

class HistoryStateClickListener implements View.OnClickListener {
    final ChatHistoryAdapter adapter;

    HistoryStateClickListener(ChatHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ChatHistoryModel model = (ChatHistoryModel) v.getTag();
        if (adapter.itemClickListener != null && "03".equals(model.WTZTM)) {
            adapter.itemClickListener.onClick(v, model.getZXBH(), model.getDQYS());
        }
    }
}
