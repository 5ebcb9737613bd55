/*
 * Handles the result of deleting the post shown by the activity. Failure shows the delete-failed
 * string resource. Success shows the delete-success string, sets a result intent carrying the post
 * id for the calling screen and finishes the activity.
 */
package cn.com.lanrerex.community.quanzi;

import android.content.Intent;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.util.CommonUtils;

class DeletePostListener implements NetListener {
    final TieZiXiangQingActivity activity;

    DeletePostListener(TieZiXiangQingActivity tieZiXiangQingActivity) {
        this.activity = tieZiXiangQingActivity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(String url, BaseRequest baseRequest, BaseResponse baseResponse) {
    }

    @Override
    public void onFailed(Exception exc, BaseResponse baseResponse) {
        CommonUtils.showShortToast(this.activity.context, this.activity.context.getResources().getString(R.string.str_sjhy_delete_fail_txt));
    }

    @Override
    public void onLoadSuccess(BaseResponse baseResponse) {
        CommonUtils.showShortToast(this.activity.context, this.activity.context.getResources().getString(R.string.str_sjhy_delete_success_txt));
        // A postMode of 0 selects result code 1000 and any other mode selects 1001. Both intents
        // carry the same POST_DETAIL_ID extra, so only the result code differs between the
        // branches.
        if (this.activity.postMode == 0) {
            Intent intent = new Intent();
            intent.putExtra("POST_DETAIL_ID", this.activity.postId);
            this.activity.setResult(1000, intent);
        } else {
            Intent intent2 = new Intent();
            intent2.putExtra("POST_DETAIL_ID", this.activity.postId);
            this.activity.setResult(1001, intent2);
        }
        // setResult is called before finish() so the result is delivered to the activity that
        // started this one.
        this.activity.finish();
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onPrepare() {
    }
}
