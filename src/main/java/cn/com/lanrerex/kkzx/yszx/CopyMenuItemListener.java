/*
 * Copy menu action that puts ChatActivity.lastTag, set by ChatCopyListener just before the popup
 * opened, on the clipboard and shows a confirmation toast.
 */
package cn.com.lanrerex.kkzx.yszx;

import cn.com.lanrerex.kkzx.yszx.utils.TextHelper;
import cn.com.lanrerex.kkzx.yszx.widgets.CopyPopupWindow;

class CopyMenuItemListener implements CopyPopupWindow.CopyListener {
    final ChatCopyListener copyListener;

    CopyMenuItemListener(ChatCopyListener copyListener) {
        this.copyListener = copyListener;
    }

    @Override
    public void onCopy() {
        TextHelper.copyToClipboard(copyListener.activity, ChatActivity.lastTag);
        copyListener.activity.showToast("内容已复制!");
    }
}
