/*
 * Handles a copy request from a chat row by storing the text in the static ChatActivity.lastTag,
 * then showing a CopyPopupWindow under the pressed view; the popup is created once per activity
 * and reused, and CopyMenuItemListener later reads that field.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.view.View;

import cn.com.lanrerex.kkzx.yszx.adapter.ChatMessageAdapter;
import cn.com.lanrerex.kkzx.yszx.widgets.CopyPopupWindow;

class ChatCopyListener implements ChatMessageAdapter.OnCopyRequestListener {
    final ChatActivity activity;

    ChatCopyListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCopyRequested(View view, String content) {
        ChatActivity.lastTag = content;
        if (activity.copyPopup == null) {
            activity.copyPopup = new CopyPopupWindow(activity);
            activity.copyPopup.setCopyListener(new CopyMenuItemListener(this));
        }
        activity.copyPopup.showAsDropDown(view);
    }
}
