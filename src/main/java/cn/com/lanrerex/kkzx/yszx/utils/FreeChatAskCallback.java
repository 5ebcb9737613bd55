/*
 * Decides where the ask flow goes after the consult list request. On success and on failure the
 * dialog is dismissed first. On success the response is parsed into chat messages, and the consult
 * number from the parsed detail becomes the shared ConsultHelper.chatTarget. A non-empty message
 * list opens FreeChatActivity for that consult; an empty list, or a parse failure that leaves
 * messages null, opens AskActivity instead. A network failure only shows a toast.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import cn.com.lanrerex.kkzx.base.common.ToastUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import cn.com.lanrerex.kkzx.yszx.AskActivity;
import cn.com.lanrerex.kkzx.yszx.FreeChatActivity;
import cn.com.lanrerex.kkzx.yszx.model.ChatMsgModel;
import cn.com.lanrerex.kkzx.yszx.model.FreeChatDetail;
import cn.com.lanrerex.kkzx.yszx.parser.DataParser2;
import cn.com.lanrerex.kkzx.yszx.parser.ResponseEntity;

import java.util.ArrayList;

import org.json.JSONException;

class FreeChatAskCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

    private final Dialog dialog;
    private final Activity activity;

    FreeChatAskCallback(Dialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        if (dialog != null) {
            dialog.dismiss();
        }
        ArrayList<ChatMsgModel> messages = null;
        ResponseEntity<FreeChatDetail> messageEntity = new ResponseEntity<FreeChatDetail>();
        try {
            messages = DataParser2.parseFreeChatMsgs(responseInfo.result, messageEntity);
            // Runs only if parsing succeeded, so after a JSONException chatTarget keeps its
            // previous value.
            ConsultHelper.chatTarget = messageEntity.data.ZXBH;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (messages != null && messages.size() > 0) {
            Intent intent = new Intent(activity, FreeChatActivity.class);
            // Extras for FreeChatActivity: SFJS "1", the consult number and the FROM_TWZX origin
            // marker.
            intent.putExtra("SFJS", "1");
            intent.putExtra("ZXBH", ConsultHelper.chatTarget);
            intent.putExtra("from", "FROM_TWZX");
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, AskActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
        if (dialog != null) {
            dialog.dismiss();
        }
        ToastUtils.showToast(ReflectHelper.getAppInstance(), "请求失败,请检查网络!");
    }
}
