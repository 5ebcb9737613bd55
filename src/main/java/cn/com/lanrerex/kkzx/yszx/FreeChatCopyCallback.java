/*
 * Copies the text last stored in the static FreeChatActivity.pendingText to the clipboard and
 * confirms with a toast, reaching the activity through the popup listener that created it.
 */
package cn.com.lanrerex.kkzx.yszx;

import cn.com.lanrerex.kkzx.yszx.utils.TextHelper;
import cn.com.lanrerex.kkzx.yszx.widgets.CopyPopupWindow;

class FreeChatCopyCallback implements CopyPopupWindow.CopyListener {

    final FreeChatTagPopupListener callback;

    FreeChatCopyCallback(final FreeChatTagPopupListener callback) {
        this.callback = callback;
    }

    @Override
    public void onCopy() {
        TextHelper.copyToClipboard(callback.activity, FreeChatActivity.pendingText);
        callback.activity.showToast("内容已复制!");
    }
}
