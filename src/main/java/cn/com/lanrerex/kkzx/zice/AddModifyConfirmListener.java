/*
 * Handles the confirm button of an EditDeleteDialog in AddModifyAlarmActivity: it has the activity
 * save the alarm being edited, then closes the dialog.
 */
package cn.com.lanrerex.kkzx.zice;

import android.view.View;

import cn.com.lanrerex.kkzx.zice.widget.EditDeleteDialog;

class AddModifyConfirmListener implements View.OnClickListener {
    final AddModifyAlarmActivity host;
    private final EditDeleteDialog dialog;

    AddModifyConfirmListener(AddModifyAlarmActivity host, EditDeleteDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.host.saveAlarm();
        this.dialog.dismiss();
    }
}
