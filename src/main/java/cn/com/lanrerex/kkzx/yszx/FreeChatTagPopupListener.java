/*
 * Shows a copy popup under a long-pressed chat message. It stores the pressed text in the static
 * pendingText for the copy callback to read.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.view.View;

import cn.com.lanrerex.kkzx.yszx.adapter.ChatAdapter;
import cn.com.lanrerex.kkzx.yszx.widgets.CopyPopupWindow;

class FreeChatTagPopupListener implements ChatAdapter.OnContentLongClickListener {

    final FreeChatActivity activity;

    FreeChatTagPopupListener(final FreeChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContentLongClick(View view, String value) {
        FreeChatActivity.pendingText = value;
        // The popup and its copy callback are created once and reused for later long presses.
        if (activity.copyPopup == null) {
            activity.copyPopup = new CopyPopupWindow(activity);
            activity.copyPopup.setCopyListener(new FreeChatCopyCallback(this));
        }
        activity.copyPopup.showAsDropDown(view);
    }
}
