/*
 * Handles the response to the first load of a free-chat conversation. On success it dismisses the
 * optional progress dialog and parses the message list and consult detail. It stores the consult
 * number in ConsultHelper.chatTarget for later requests, then fills the FreeChatActivity with the
 * parsed messages, or a welcome message when there are none, followed by the consult detail. The
 * activity is held weakly, so a screen that has closed is skipped.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import cn.com.lanrerex.kkzx.base.common.ToastUtils;

import android.app.Dialog;

import cn.com.lanrerex.kkzx.yszx.FreeChatActivity;
import cn.com.lanrerex.kkzx.yszx.model.ChatMsgModel;
import cn.com.lanrerex.kkzx.yszx.model.FreeChatDetail;
import cn.com.lanrerex.kkzx.yszx.parser.DataParser2;
import cn.com.lanrerex.kkzx.yszx.parser.ResponseEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;

class ChatHistoryLoadCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    private final Dialog dialog;
    private final WeakReference activityRef;
    ChatHistoryLoadCallback(final Dialog dialog, WeakReference activityRef) {
        super();
        this.dialog = dialog;
        this.activityRef = activityRef;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        if (dialog != null)
            dialog.dismiss();
        ResponseEntity<FreeChatDetail> response = new ResponseEntity<FreeChatDetail>();
        ArrayList<ChatMsgModel> messages = null;
        try {
            messages = DataParser2.parseFreeChatMsgs(responseInfo.result,
                    response);
            // A non-zero return code is a server-side error: its message is toasted and chatTarget
            // is left unchanged.
            if (response.getReturnSuccess() != 0) {
                ToastUtils.showToast(ReflectHelper.getAppInstance(), response.getReturnMsg());
                return;
            }
            ConsultHelper.chatTarget = response.data.ZXBH;
        } catch (JSONException e1) {
            e1.printStackTrace();
            return;
        }
        if(null != activityRef.get()) {
            if (messages.size() > 0) {
                ((FreeChatActivity) activityRef.get()).setMessages(messages);
            } else {
                ((FreeChatActivity) activityRef.get()).sendWelcomeMessage();
            }
            ((FreeChatActivity) activityRef.get()).showConsultDetail(response.data);
        }
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
        if (dialog != null)
            dialog.dismiss();
        // A network failure only toasts a fixed message; the activity is not touched.
        ToastUtils.showToast(ReflectHelper.getAppInstance(), "请求失败");
    }
}
