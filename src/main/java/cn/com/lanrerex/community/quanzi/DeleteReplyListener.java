/*
 * Handles the result of deleting a reply. Failure only toasts the delete-failed string. Success
 * toasts, reloads the post detail from page 1 and sets a result without finishing, carrying the
 * post id and a reply count one lower than the activity's replyNum.
 */
package cn.com.lanrerex.community.quanzi;

import android.content.Intent;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.util.CommonUtils;

class DeleteReplyListener implements NetListener {
    final TieZiXiangQingActivity activity;

    DeleteReplyListener(TieZiXiangQingActivity tieZiXiangQingActivity) {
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
        // Reset to page 1 so the reload begins at the first page of replies.
        this.activity.pageIndex = 1;
        this.activity.loadPostDetail(this.activity.pageIndex);
        if (this.activity.postMode == 0) {
            Intent intent = new Intent();
            intent.putExtra("POST_DETAIL_ID", this.activity.postId);
            // Only the value sent back is one lower, e.g. a replyNum of 5 sends 4; the replyNum
            // field itself is not changed here.
            intent.putExtra("POST_DETAIL_REPLAY_NUM", this.activity.replyNum - 1);
            this.activity.setResult(1000, intent);
            // Returning here skips the 1001 branch; the activity stays open, unlike after a post
            // delete.
            return;
        }
        Intent intent2 = new Intent();
        intent2.putExtra("POST_DETAIL_ID", this.activity.postId);
        intent2.putExtra("POST_DETAIL_REPLAY_NUM", this.activity.replyNum - 1);
        this.activity.setResult(1001, intent2);
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onPrepare() {
    }
}
