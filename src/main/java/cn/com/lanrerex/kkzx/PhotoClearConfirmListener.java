/*
 * Dialog click handler that dismisses the activity's upload dialog if it exists and sets the photo
 * adapter's normal mode to false; each step is skipped when its field is null, and the pressed
 * button is ignored.
 */
package cn.com.lanrerex.kkzx;

import android.content.DialogInterface;

class PhotoClearConfirmListener implements DialogInterface.OnClickListener {

    final ReportTakePhotosActivity activity;

    PhotoClearConfirmListener(ReportTakePhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.uploadDialog != null) {
            activity.dismissDialog(activity.uploadDialog);
        }
        if (activity.photoAdapter != null) {
            activity.photoAdapter.setNormalMode(false);
        }
    }

}
