/*
 * Callback for the tip shown when a save reply has no status: confirm finishes the activity of the
 * owning save callback, while cancel and dismissal leave it open.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

import cn.com.lanrerex.patient.dialog.ExitTipsDialog;

class ReportSaveEmptyDismissListener implements ExitTipsDialog.Callback {

    final ReportSaveCallback4 owner;

    ReportSaveEmptyDismissListener(ReportSaveCallback4 owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(View view) {
        owner.activity.finish();
    }

    @Override
    public void onCancel(View view) {

    }

    @Override
    public void onDismissed() {

    }
}
