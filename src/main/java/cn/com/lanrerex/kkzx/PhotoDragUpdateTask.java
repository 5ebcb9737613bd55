/*
 * Exit-tips dialog callback whose confirm shows the edit fragment and copies the drag permission
 * of the activity's photoGrid onto the photo fragment's own grid, keeping the two grids in step;
 * cancel and dismissal do nothing.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

import cn.com.lanrerex.patient.dialog.ExitTipsDialog;

class PhotoDragUpdateTask implements ExitTipsDialog.Callback {

    final ReportTakePhotosActivity activity;

    PhotoDragUpdateTask(ReportTakePhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(View view) {
        activity.showFragment(activity.editFragment);
        activity.photoFragment.getPhotoGrid().setAllowDrag(activity.photoGrid.isAllowDrag());

    }

    @Override
    public void onCancel(View view) {

    }

    @Override
    public void onDismissed() {

    }

}
