/*
 * Sends a like for the current article only while isLiked is 0. It runs a CallbackTask in which
 * PraiseRequestWorker makes the request and PraiseCallback handles the reply.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.task.CallbackTask;

/**
 * 点赞监听
 */
class PraiseClickListener implements View.OnClickListener {

    final InformationDetailActivity activity;

    PraiseClickListener(InformationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.article.isLiked == 0) {
            new CallbackTask<>(new PraiseCallback(this), new PraiseRequestWorker(this)).execute();
        } else {
            // Any nonzero isLiked only shows an already-liked toast.
            ToastUtil.showToast(activity.activity, "您已经点过赞啦");
        }
    }

}
