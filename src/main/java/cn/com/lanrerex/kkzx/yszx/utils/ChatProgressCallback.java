/*
 * Tracks a first-ask photo upload. Progress is written as a percentage into the chat message
 * model, and the weakly held FreeChatActivity is asked to redraw its messages. On success, the
 * chat id parsed from the reply replaces the shared ConsultHelper.chatTarget. On failure, the
 * model is marked with -1 and the messages are redrawn.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import cn.com.lanrerex.kkzx.yszx.FreeChatActivity;
import cn.com.lanrerex.kkzx.yszx.model.ChatMsgModel;
import cn.com.lanrerex.kkzx.yszx.parser.DataParser2;

import java.lang.ref.WeakReference;

import org.json.JSONException;

class ChatProgressCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

    private final ChatMsgModel model;
    private final WeakReference activityRef;

    ChatProgressCallback(ChatMsgModel msgModel, WeakReference reference) {
        this.model = msgModel;
        this.activityRef = reference;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        // Percentage of bytes sent: for example, current 512 of total 2048 gives 25.
        model.setProcessing((int) (100f * current / total));
        if (activityRef.get() != null) {
            ((FreeChatActivity) activityRef.get()).refreshMessages();
        }
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {

        String[] workStatus = new String[2];
        try {
            ConsultHelper.chatTarget = DataParser2.parseChatId(responseInfo.result, workStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
        model.setProcessing(-1);
        if (activityRef.get() != null) {
            ((FreeChatActivity) activityRef.get()).refreshMessages();
        }
    }
}
