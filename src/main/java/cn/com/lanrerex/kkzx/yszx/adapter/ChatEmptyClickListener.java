/*
 * Click handler that the history adapter attaches to its hidden comment label; a click has no
 * effect.
 */
package cn.com.lanrerex.kkzx.yszx.adapter;

import android.view.View;

class ChatEmptyClickListener implements View.OnClickListener {
    final ChatHistoryAdapter2 adapter;

    ChatEmptyClickListener(ChatHistoryAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
    }
}
