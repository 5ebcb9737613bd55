/*
 * Runnable that gives the photo fragment the activity's photo adapter and registers the activity,
 * cast to View.OnClickListener, as the fragment's click listener.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

class ReportViewSetupTask implements Runnable {

    final ReportTakePhotosActivity activity;

    ReportViewSetupTask(ReportTakePhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.photoFragment.setPhotoAdapter(activity.photoAdapter);
        activity.photoFragment.setClickListeners((View.OnClickListener) activity);
    }
}
