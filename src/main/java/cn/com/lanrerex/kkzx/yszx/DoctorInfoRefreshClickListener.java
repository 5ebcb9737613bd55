/*
 * Opens the detail activity's service popup through showServicePopup; the clicked view is not
 * used.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.view.View;

class DoctorInfoRefreshClickListener implements View.OnClickListener {
    
    final DoctorInfoNewActivity activity;

    DoctorInfoRefreshClickListener(final DoctorInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showServicePopup();
    }
}
