/*
 * Callback for the tip shown when a save gets no reply at all: confirm finishes the owning
 * callback's activity, while cancel and dismissal do nothing.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

import cn.com.lanrerex.patient.dialog.ExitTipsDialog;

class ReportSaveTipDismissListener implements ExitTipsDialog.Callback {

    final ReportSaveCallback4 owner;

    ReportSaveTipDismissListener(ReportSaveCallback4 owner) {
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
