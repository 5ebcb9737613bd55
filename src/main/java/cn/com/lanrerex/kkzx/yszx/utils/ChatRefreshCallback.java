package cn.com.lanrerex.kkzx.yszx.utils;

import cn.com.lanrerex.kkzx.yszx.FreeChatActivity;
import cn.com.lanrerex.kkzx.yszx.model.ChatMsgModel;
import cn.com.lanrerex.kkzx.yszx.model.FreeChatDetail;
import cn.com.lanrerex.kkzx.yszx.parser.DataParser2;
import cn.com.lanrerex.kkzx.yszx.parser.ResponseEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * Puts loaded messages in front of the current list. The activity is held weakly.
 */
class ChatRefreshCallback extends com.lidroid.xutils.d.a.d_2<String> {
    private final com.handmark.pulltorefresh.library.j refreshView;
    private final WeakReference activityRef;
    ChatRefreshCallback(final com.handmark.pulltorefresh.library.j refreshView, WeakReference activityRef) {
        super();
        this.refreshView = refreshView;
        this.activityRef = activityRef;
    }

    @Override
    public void a(com.lidroid.xutils.d.e<String> arg0) {
        // Called first in both overloads, so it runs even when parsing fails.
        refreshView.f();
        ResponseEntity<FreeChatDetail> response = new ResponseEntity<FreeChatDetail>();
        ArrayList<ChatMsgModel> ls = null;
        try {
            ls = (ArrayList<ChatMsgModel>) DataParser2
                    .parseChatMessages(arg0.a, response);
            // chatTarget is overwritten from every response.
            ConsultHelper.chatTarget = response.data.ZXBH;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Checked after the try, so after a parse error it tests whatever the entity already
        // holds.
        if (response.getReturnSuccess() == 0) {
            if(null != activityRef.get()) {
                ((FreeChatActivity)activityRef.get()).prependMessages(ls);
            }
        } else {
            ToastUtils.showToast(ReflectHelper.getAppInstance(), response.getReturnMsg());
        }
    }

    @Override
    public void a(com.lidroid.xutils.c.c_2 arg0, String arg1) {
        refreshView.f();
        ToastUtils.showToast(ReflectHelper.getAppInstance(), "请求失败");
    }
}
