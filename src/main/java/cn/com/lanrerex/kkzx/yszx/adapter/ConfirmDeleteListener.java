/*
 * Delete button handler for the confirmation dialog. It asks the server to delete the record's
 * zxbh with category "D", then drops the row locally, refreshes the list and closes the dialog.
 */
package cn.com.lanrerex.kkzx.yszx.adapter;

import android.view.View;

import cn.com.lanrerex.kkzx.yszx.utils.ConsultApi;
import cn.com.lanrerex.kkzx.yszx.widgets.DeleteConfirmDialog;

class ConfirmDeleteListener implements View.OnClickListener {
    final DeleteClickListener parent;
    private final int position;
    private final DeleteConfirmDialog dialog;

    ConfirmDeleteListener(DeleteClickListener parent, int position, DeleteConfirmDialog dialog) {
        this.parent = parent;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The zxbh is read before the remove, because removing the row shifts the later rows down.
        ConsultApi.deleteConsultAsync(parent.adapter.host, parent.adapter.records.get(position).zxbh, "D", false);
        parent.adapter.records.remove(position);
        parent.adapter.notifyDataSetChanged();

        dialog.dismiss();
    }
}
