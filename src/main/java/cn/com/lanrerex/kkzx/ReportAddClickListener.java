/*
 * Click handler that only dismisses the activity's patient popup, whichever view was clicked.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

class ReportAddClickListener implements View.OnClickListener {

    final ReportTakePhotosActivity activity;

    ReportAddClickListener(ReportTakePhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissPopup(activity.patientPopup);
    }

}
