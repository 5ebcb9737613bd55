/*
 * A toolbar tap calls ChatActivity.openComment; the listener keeps no state beyond the activity
 * reference.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.view.View;

class ChatToolbarClickListener implements View.OnClickListener {

    final ChatActivity activity;

    ChatToolbarClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openComment();
    }
}
