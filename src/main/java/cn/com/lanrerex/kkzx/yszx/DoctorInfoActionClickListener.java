/*
 * Forwards any click on its view to DoctorInfoNewActivity.showFollowPopup; the clicked view itself
 * is not used.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.view.View;

class DoctorInfoActionClickListener implements View.OnClickListener {

    final DoctorInfoNewActivity activity;

    DoctorInfoActionClickListener(final DoctorInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showFollowPopup();
    }
}
