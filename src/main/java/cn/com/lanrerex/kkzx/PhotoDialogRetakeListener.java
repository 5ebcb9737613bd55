/*
 * Exit-tips dialog callback whose confirm calls the activity's uploadPhotos; cancel and dismissal
 * start no upload and leave the activity as it is.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

import cn.com.lanrerex.patient.dialog.ExitTipsDialog;

class PhotoDialogRetakeListener implements ExitTipsDialog.Callback {

    final ReportTakePhotosActivity activity;

    PhotoDialogRetakeListener(ReportTakePhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(View view) {
        activity.uploadPhotos();
    }

    @Override
    public void onCancel(View view) {

    }

    @Override
    public void onDismissed() {

    }

}
