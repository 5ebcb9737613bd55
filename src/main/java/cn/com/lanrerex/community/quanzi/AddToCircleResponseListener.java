/*
 * Handles the outcome of the add-to-circle call started by AddToCircleClickListener. Failure shows
 * only a toast and leaves the dialog open. Success shows a toast, closes the dialog and reloads
 * the post detail through the owner's activity. The cancel, complete, loading and prepare
 * callbacks do nothing.
 */
package cn.com.lanrerex.community.quanzi;

import android.content.DialogInterface;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.util.CommonUtils;

class AddToCircleResponseListener implements NetListener {
    final AddToCircleClickListener owner;
    private final DialogInterface dialog;

    AddToCircleResponseListener(AddToCircleClickListener addToCircleClickListener, DialogInterface dialogInterface) {
        this.owner = addToCircleClickListener;
        this.dialog = dialogInterface;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(String url, BaseRequest baseRequest, BaseResponse baseResponse) {
    }

    @Override
    public void onFailed(Exception exc, BaseResponse baseResponse) {
        CommonUtils.showShortToast(this.owner.activity.context, "操作失败");
    }

    @Override
    public void onLoadSuccess(BaseResponse baseResponse) {
        CommonUtils.showShortToast(this.owner.activity.context, "操作成功");
        this.dialog.dismiss();
        // pageIndex is reset to 1 before loading, so the reload begins at the first page rather
        // than after the last page loaded.
        this.owner.activity.pageIndex = 1;
        this.owner.activity.loadPostDetail(this.owner.activity.pageIndex);
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onPrepare() {
    }
}
