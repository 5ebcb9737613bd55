/*
 * Closes the call-progress dialog and flags its CallDoctorTask as cancelled, so the result handler
 * skips its reactions when the request returns.
 */
package cn.com.lanrerex.patient.task;

import android.view.View;

class CallDialogCancelListener implements View.OnClickListener {
    final DoctorCallHelper.CallDoctorTask owner;

    CallDialogCancelListener(DoctorCallHelper.CallDoctorTask task) {
        this.owner = task;
    }

    @Override
    public void onClick(View v) {
        this.owner.dialog.cancel();
        this.owner.cancelled = true;
    }
}
