/*
 * Ends the refresh on the chat activity's msgList for every message it receives, ignoring the
 * message's contents.
 */
package cn.com.lanrerex.community.user;

import android.os.Handler;
import android.os.Message;

class ChatHandler extends Handler {

    final ToChatActivity activity;

    ChatHandler(ToChatActivity activity) {

        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        activity.msgList.stopRefresh();
    }
}
