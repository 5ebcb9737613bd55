/*
 * Builds a new delete confirmation dialog on each tap of a record's delete button and hides its
 * message line. The confirm and cancel handlers are wired to that same dialog, so either one can
 * dismiss it.
 */
package cn.com.lanrerex.kkzx.yszx.adapter;

import android.view.View;

import cn.com.lanrerex.kkzx.yszx.widgets.DeleteConfirmDialog;

class DeleteClickListener implements View.OnClickListener {
    final PhoneConsultRecordAdapter adapter;
    private final int position;

    DeleteClickListener(PhoneConsultRecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        final DeleteConfirmDialog deleteDialog = new DeleteConfirmDialog(adapter.context);
        deleteDialog.setTitleText("删除提示");
        deleteDialog.setMessage("");
        deleteDialog.setMessageVisibility(View.GONE);
        deleteDialog.setDeleteText("删除");
        deleteDialog.setCancelText("取消");

        // The position, captured when the row was bound, is passed on to the confirm handler.
        deleteDialog.setDeleteListener(new ConfirmDeleteListener(this, position, deleteDialog));
        deleteDialog.setCancelListener(new CancelDeleteListener(this, deleteDialog));
        deleteDialog.show();
    }
}
