/*
 * Hides the detail screen's loading view and binds the captured NewsDetail through the load task,
 * with false as bindDetail's second argument.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

import cn.com.lanrerex.patient.entity.NewsDetail;

class ViewHideRunnable implements Runnable {

    final InformationDetailActivity.LoadDetailTask holder;
    private final NewsDetail info;

    ViewHideRunnable(InformationDetailActivity.LoadDetailTask holder, NewsDetail info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void run() {
        // The loading view is hidden before the detail is bound.
        holder.activity.loadingView.setVisibility(View.GONE);
        holder.bindDetail(info, false);
    }

}
