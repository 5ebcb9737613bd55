/*
 * Dismisses the DeleteConfirmDialog it was built with whenever the view it is attached to is
 * clicked, with no other action taken.
 */
package cn.com.lanrerex.kkzx.yszx.consult;

import android.view.View;

import cn.com.lanrerex.kkzx.yszx.widgets.DeleteConfirmDialog;

class DialogDismissListener implements View.OnClickListener {
    final ConsultItemLongClickListener host;
    private final DeleteConfirmDialog dialog;

    DialogDismissListener(ConsultItemLongClickListener deviceDataManager, DeleteConfirmDialog dialog) {
        this.host = deviceDataManager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
