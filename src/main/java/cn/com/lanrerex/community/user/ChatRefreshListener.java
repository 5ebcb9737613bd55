/*
 * Network callbacks that make ToChatActivity reload its messages through loadMessages after a
 * successful load. Prepare, loading, failure, completion and cancel are all ignored, so a failed
 * request changes nothing on screen.
 */
package cn.com.lanrerex.community.user;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;

class ChatRefreshListener implements NetListener {

    final ToChatActivity activity;

    ChatRefreshListener(final ToChatActivity activity) {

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

        // Chains a message load after this request succeeds.
        activity.loadMessages();

    }

    @Override
    public void onFailed(Exception e, BaseResponse response) {

    }

    @Override
    public void onComplete(String requestUrl, BaseRequest request,
            BaseResponse response) {

    }

    @Override
    public void onCancel() {

    }
}
