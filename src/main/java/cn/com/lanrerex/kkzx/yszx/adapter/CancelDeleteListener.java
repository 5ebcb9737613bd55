/*
 * Cancel button handler for the delete confirmation dialog: it only closes the dialog and leaves
 * the record list untouched.
 */
package cn.com.lanrerex.kkzx.yszx.adapter;

import android.view.View;

import cn.com.lanrerex.kkzx.yszx.widgets.DeleteConfirmDialog;

class CancelDeleteListener implements View.OnClickListener {
    final DeleteClickListener parent;
    private final DeleteConfirmDialog dialog;

    CancelDeleteListener(DeleteClickListener parent, DeleteConfirmDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
