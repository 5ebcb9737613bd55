/*
 * Click handler that only dismisses the activity's report type popup, whichever view was clicked.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

class ReportDismissClickListener implements View.OnClickListener {

    final ReportTakePhotosActivity activity;

    ReportDismissClickListener(ReportTakePhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissPopup(activity.reportTypePopup);
    }

}
