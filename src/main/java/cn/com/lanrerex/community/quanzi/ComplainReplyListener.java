/*
 * Handles the result of the reply complaint sent by ComplainReplyRunnable. On success it toasts
 * the message text from the server's response. Failure, cancel and the other callbacks are empty,
 * so a failed complaint shows the user nothing.
 */
package cn.com.lanrerex.community.quanzi;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.util.CommonUtils;

class ComplainReplyListener implements NetListener {
    final ComplainReplyRunnable owner;

    ComplainReplyListener(ComplainReplyRunnable complainReplyRunnable) {
        this.owner = complainReplyRunnable;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(String url, BaseRequest baseRequest, BaseResponse baseResponse) {
    }

    @Override
    public void onFailed(Exception exc, BaseResponse baseResponse) {
    }

    @Override
    public void onLoadSuccess(BaseResponse baseResponse) {
        // The owner link is kept only to reach the activity's context for the toast.
        CommonUtils.showShortToast(this.owner.activity.context, baseResponse.getMessage());
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onPrepare() {
    }
}
