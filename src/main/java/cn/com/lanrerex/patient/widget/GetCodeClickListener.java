/*
 * Handles the get-code button: the SMS receiver is registered before the send request starts, so a
 * code message that arrives quickly can still be caught and filled in.
 */
package cn.com.lanrerex.patient.widget;

import android.view.View;

class GetCodeClickListener implements View.OnClickListener {
    final VerifyCodePopup popup;

    GetCodeClickListener(VerifyCodePopup p) {
        this.popup = p;
    }

    @Override
    public void onClick(View v) {
        popup.registerSmsReceiver();
        VerifyCodePopup.SendCodeTask task = popup.new SendCodeTask();
        task.execute();
    }
}
