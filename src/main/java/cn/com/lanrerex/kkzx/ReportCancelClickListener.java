/*
 * Click handler that only dismisses the activity's report type popup, ignoring which view was
 * clicked.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

class ReportCancelClickListener implements View.OnClickListener {

    final ReportTakePhotosActivity activity;

    ReportCancelClickListener(ReportTakePhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissPopup(activity.reportTypePopup);
    }

}
