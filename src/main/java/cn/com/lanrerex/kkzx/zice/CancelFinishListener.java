/*
 * Handles the cancel choice of an EditDeleteDialog in AddModifyAlarmActivity. It finishes the
 * activity without calling saveAlarm, then dismisses the dialog.
 */
package cn.com.lanrerex.kkzx.zice;

import android.view.View;

import cn.com.lanrerex.kkzx.zice.widget.EditDeleteDialog;

class CancelFinishListener implements View.OnClickListener {
    final AddModifyAlarmActivity host;
    private final EditDeleteDialog dialog;

    CancelFinishListener(AddModifyAlarmActivity host, EditDeleteDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.host.finish();
        this.dialog.dismiss();
    }
}
