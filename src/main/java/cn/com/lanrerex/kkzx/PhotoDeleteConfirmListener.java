/*
 * Dialog click handler that dismisses the activity's upload dialog and then starts the upload
 * service with the photo list given at construction.
 */
package cn.com.lanrerex.kkzx;

import android.content.DialogInterface;

import java.util.ArrayList;

class PhotoDeleteConfirmListener implements DialogInterface.OnClickListener {

    final ReportTakePhotosActivity activity;
    private final ArrayList photoList;

    PhotoDeleteConfirmListener(ReportTakePhotosActivity activity, ArrayList list) {
        this.activity = activity;
        this.photoList = list;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // When uploadDialog is null the upload service is not started either, and the pressed
        // button is never checked.
        if (activity.uploadDialog != null) {
            activity.dismissDialog(activity.uploadDialog);
            activity.startUploadService(photoList);
        }
    }

}
