/*
 * Message-click listener for ChatActivity that stores the tapped message in pendingMessage, then
 * passes the host activity, view and message to ConsultHelper.showBigImage.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.app.Activity;
import android.view.View;

import cn.com.lanrerex.kkzx.yszx.callback.OnIMMessageClickListener;
import cn.com.lanrerex.kkzx.yszx.im.model.IMMessage;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultHelper;

class MessageClickListener implements OnIMMessageClickListener {

    final ChatActivity activity;

    MessageClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Activity activity1, View v0, IMMessage message) {
        activity.pendingMessage = message;
        ConsultHelper.showBigImage(activity1, v0, message);
    }
}
