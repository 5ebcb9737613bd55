/*
 * Ends DoctorInfoNewActivity by calling finish when its view is clicked; the clicked view itself
 * is not used.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.view.View;

class DoctorInfoBackClickListener implements View.OnClickListener {

    final DoctorInfoNewActivity activity;

    DoctorInfoBackClickListener(final DoctorInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
