/*
 * Shows the favorite task's loading dialog with a "request being sent" title.
 */
package cn.com.lanrerex.kkzx;

import com.lanrerex.kkol.R;

class ShowDialogRunnable implements Runnable {

    final InformationDetailActivity.FavoriteTask holder;

    ShowDialogRunnable(InformationDetailActivity.FavoriteTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // When loadingDialog is null, nothing is shown. The title is set after show.
        if (holder.activity.loadingDialog != null) {
            holder.activity.loadingDialog.show();
            holder.activity.loadingDialog.setTextById(R.id.simple_dialog_title, "正在发送请求");
        }
    }

}
