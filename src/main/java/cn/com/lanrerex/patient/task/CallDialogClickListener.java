/*
 * Handles the buttons of the phone-check dialog shown by DoctorCallHelper.
 */
package cn.com.lanrerex.patient.task;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.patient.ui.UpdatePhoneActivity;
import cn.com.lanrerex.patient.widget.BackBlockingDialog;

import com.lanrerex.kkol.R;

class CallDialogClickListener implements View.OnClickListener {
    private final BackBlockingDialog dialog;
    final DoctorCallHelper owner;

    CallDialogClickListener(DoctorCallHelper helper, BackBlockingDialog dialog) {
        this.owner = helper;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed for every button, including the third, which does nothing else.
        dialog.cancel();
        switch (v.getId()) {
        case R.id.simple_dialog_button1:
            owner.context.startActivity(new Intent(owner.context,
                    UpdatePhoneActivity.class));
            break;

        case R.id.simple_dialog_button2:
            // Storing the member's phone as NativePhone makes the check in callDoctor pass on
            // later calls, so the dialog is not shown again until the member's phone changes.
            owner.preferences
                    .edit()
                    .putString("NativePhone",
                            owner.application.getCurrentMember().phone).commit();
            owner.new CallDoctorTask().execute();
            break;

        default:
            break;
        }
    }
}
