/*
 * Network callbacks for a message fetch in ToChatActivity. The response is stored on the
 * activity's getService, and a successful load triggers refreshMessages. Complete, failed or
 * cancelled requests each post an empty message to the activity's handler, which stops the list's
 * refresh.
 */
package cn.com.lanrerex.community.user;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.user.service.GetMsgResponse;

class ChatMsgListener implements NetListener {

    final ToChatActivity activity;

    ChatMsgListener(ToChatActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onLoadSuccess(BaseResponse response) {


        activity.refreshMessages();
    }

    @Override
    public void onFailed(Exception e, BaseResponse response) {

        activity.handler.sendEmptyMessage(0);

    }

    @Override
    public void onComplete(String requestUrl, BaseRequest request,
            BaseResponse response) {

        activity.handler.sendEmptyMessage(0);

        // The cast assumes the request is answered with a GetMsgResponse; any other response type
        // throws ClassCastException.
        GetMsgResponse msgResponse = (GetMsgResponse) response;

        activity.getService.setResponse(msgResponse);


    }

    @Override
    public void onCancel() {
        activity.handler.sendEmptyMessage(0);
    }

}
