/*
 * Tracks one outgoing chat message through its HTTP send. Its processing value goes to 50 while
 * sending, 100 when sent and -1 on failure, and the FreeChatActivity is asked to redraw after each
 * change. The first message of a consult, sent while ConsultHelper.chatTarget is empty, takes the
 * new consult number from the response. After a send, the work status in the response decides
 * whether the doctor's automatic text is added to the chat.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import cn.com.lanrerex.kkzx.yszx.FreeChatActivity;
import cn.com.lanrerex.kkzx.yszx.model.ChatMsgModel;
import cn.com.lanrerex.kkzx.yszx.parser.DataParser2;

import java.lang.ref.WeakReference;

import org.json.JSONException;

class ChatMessageSendCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

    private final ChatMsgModel message;
    private final WeakReference activityRef;
    ChatMessageSendCallback(final ChatMsgModel message, WeakReference activityRef) {
        super();
        this.message = message;
        this.activityRef = activityRef;
    }

    @Override
    public void onStart() {
        message.setProcessing(50);
        if(null != activityRef.get()) {
            ((FreeChatActivity)activityRef.get()).refreshMessages();
        }
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        try {
            // Without a consult id the response of the first message carries the new one
            if (null == ConsultHelper.chatTarget || ConsultHelper.chatTarget.equals("")) {
                // Slot 0 receives the work-status flag and slot 1 the text added as a doctor
                // message when that flag is not "true".
                String[] workStatus = new String[2];
                ConsultHelper.chatTarget = DataParser2.parseChatId(responseInfo.result, workStatus);
                message.setProcessing(100);
                if(null != activityRef.get()) {
                    ((FreeChatActivity)activityRef.get()).refreshMessages();
                    if(!workStatus[0].equals("true")) {
                        String msgContent = workStatus[1];
                        ((FreeChatActivity)activityRef.get()).sendDoctorText(msgContent);
                    }
                }
            } else {
                message.setProcessing(100);
                if(null != activityRef.get()) {
                    ((FreeChatActivity)activityRef.get()).refreshMessages();
                }
                // Only slots 2 and 3 are read: the work-status flag, and the text added as a
                // doctor message when it is not "true".
                String[] sendResult = new String[4];
                DataParser2.parseWorkStatus(responseInfo.result, sendResult);
                if (null != activityRef.get() && !sendResult[2].equals("true")) {
                    String msgContent = sendResult[3];
                    ((FreeChatActivity)activityRef.get()).sendDoctorText(msgContent);
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
            // A first message whose response cannot be parsed is shown as failed.
            if (null == ConsultHelper.chatTarget || ConsultHelper.chatTarget.equals("")) {
                message.setProcessing(-1);
                if(null != activityRef.get()) {
                    ((FreeChatActivity)activityRef.get()).refreshMessages();
                }
            }
        }
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
        // -1 marks the message as failed, the same value the parse-error branch uses for a first
        // message.
        message.setProcessing(-1);
        if(null != activityRef.get()) {
            ((FreeChatActivity)activityRef.get()).refreshMessages();
        }
    }
}
