/*
 * Exit-tips dialog callback whose confirm finishes the photo activity; cancel and dismissal do
 * nothing, so the activity stays open.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

import cn.com.lanrerex.patient.dialog.ExitTipsDialog;

class PhotoDialogFinishListener implements ExitTipsDialog.Callback {

    final ReportTakePhotosActivity activity;

    PhotoDialogFinishListener(ReportTakePhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(View view) {
        activity.finish();
    }

    @Override
    public void onCancel(View view) {

    }

    @Override
    public void onDismissed() {

    }

}
