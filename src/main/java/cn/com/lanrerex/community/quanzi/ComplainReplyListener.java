package cn.com.lanrerex.community.quanzi;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.util.CommonUtils;

/**
 * Only a successful response gives feedback: the server's message as a toast.
 */
class ComplainReplyListener implements NetListener {
    final ComplainReplyRunnable owner;

    ComplainReplyListener(ComplainReplyRunnable complainReplyRunnable) {
        this.owner = complainReplyRunnable;
    }

    @Override // cn.com.lanrerex.community.base.service.NetListener
    public void onCancel() {
    }

    @Override // cn.com.lanrerex.community.base.service.NetListener
    public void onComplete(String str, BaseRequest baseRequest, BaseResponse baseResponse) {
    }

    /**
     * Failure is silent, as are cancel and completion.
     */
    @Override // cn.com.lanrerex.community.base.service.NetListener
    public void onFailed(Exception exc, BaseResponse baseResponse) {
    }

    @Override // cn.com.lanrerex.community.base.service.NetListener
    public void onLoadSuccess(BaseResponse baseResponse) {
        CommonUtils.showShortToast(this.owner.activity.context, baseResponse.getMessage());
    }

    @Override // cn.com.lanrerex.community.base.service.NetListener
    public void onLoading() {
    }

    @Override // cn.com.lanrerex.community.base.service.NetListener
    public void onPrepare() {
    }
}
