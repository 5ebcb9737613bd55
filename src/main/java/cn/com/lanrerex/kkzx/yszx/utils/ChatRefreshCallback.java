/*
 * Handles a pull-to-refresh that loads older messages of a free-chat conversation. It stops the
 * refresh spinner, parses the response into messages and consult detail, and stores the consult
 * number in ConsultHelper.chatTarget. On return code 0, with the activity still alive, the parsed
 * list goes to prependMessages so it is placed ahead of the messages already shown. Server and
 * network errors are shown as toasts.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import cn.com.lanrerex.kkzx.base.common.ToastUtils;

import cn.com.lanrerex.kkzx.yszx.FreeChatActivity;
import cn.com.lanrerex.kkzx.yszx.model.ChatMsgModel;
import cn.com.lanrerex.kkzx.yszx.model.FreeChatDetail;
import cn.com.lanrerex.kkzx.yszx.parser.DataParser2;
import cn.com.lanrerex.kkzx.yszx.parser.ResponseEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;

class ChatRefreshCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    private final com.handmark.pulltorefresh.library.PullToRefreshBase refreshView;
    private final WeakReference activityRef;
    ChatRefreshCallback(final com.handmark.pulltorefresh.library.PullToRefreshBase refreshView, WeakReference activityRef) {
        super();
        this.refreshView = refreshView;
        this.activityRef = activityRef;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        refreshView.onRefreshComplete();
        ResponseEntity<FreeChatDetail> response = new ResponseEntity<FreeChatDetail>();
        ArrayList<ChatMsgModel> messages = null;
        try {
            messages = DataParser2
                    .parseFreeChatMsgs(responseInfo.result, response);
            ConsultHelper.chatTarget = response.data.ZXBH;
        } catch (JSONException e) {
            e.printStackTrace();
            // A response that cannot be parsed ends the callback quietly, after the spinner has
            // already stopped.
            return;
        }
        if (response.getReturnSuccess() == 0) {
            if(null != activityRef.get()) {
                ((FreeChatActivity)activityRef.get()).prependMessages(messages);
            }
        } else {
            ToastUtils.showToast(ReflectHelper.getAppInstance(), response.getReturnMsg());
        }
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
        refreshView.onRefreshComplete();
        ToastUtils.showToast(ReflectHelper.getAppInstance(), "请求失败");
    }
}
