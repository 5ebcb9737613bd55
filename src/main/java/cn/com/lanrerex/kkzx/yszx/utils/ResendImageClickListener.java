/*
 * Dialog button listener that dismisses the dialog and resends a failed image message. It passes
 * the stored image path, the recipient and the same IMMessage to ConsultHelper.sendTextMessage.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import android.content.DialogInterface;

import cn.com.lanrerex.kkzx.yszx.ChatActivity;
import cn.com.lanrerex.kkzx.yszx.im.model.IMMessage;

class ResendImageClickListener implements DialogInterface.OnClickListener {
    private final String imagePath;
    private final String toUser;
    /**
     * Held as a strong reference, unlike the WeakReference in the network callbacks, so the
     * activity stays reachable as long as this listener is.
     */
    private final ChatActivity activity;
    private final IMMessage message;

    ResendImageClickListener(ChatActivity activity, String imagePath, String toUser, IMMessage message) {
        this.activity = activity;
        this.imagePath = imagePath;
        this.toUser = toUser;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        //重新发送失败图片消息
        if (activity != null) {
            ConsultHelper.sendTextMessage(activity, imagePath, toUser, message);
        }
    }
}
