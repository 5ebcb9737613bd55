/*
 * Click handler for the search button that runs the activity's hospital search, the same call the
 * keyboard search action makes.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

class HospitalSearchClickListener implements View.OnClickListener {
    final SelectHospitalActivity activity;

    HospitalSearchClickListener(SelectHospitalActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.searchHospital();
    }
}
