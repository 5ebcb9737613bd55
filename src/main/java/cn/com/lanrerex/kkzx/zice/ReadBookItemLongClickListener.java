/*
 * On a long press, shows a delete confirmation whose delete button runs ReadBookDeleteListener for
 * that row. The message and edit parts get 8 (View.GONE), and returning true stops the item click
 * listener from also firing.
 */
package cn.com.lanrerex.kkzx.zice;

import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.kkzx.zice.widget.EditDeleteDialog;

class ReadBookItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ReadBookActivity host;

    ReadBookItemLongClickListener(ReadBookActivity host) {
        this.host = host;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        EditDeleteDialog dialog = new EditDeleteDialog(host.context);
        dialog.setTitleText("删除提示");
        dialog.setMessage("");
        dialog.setMessageVisibility(8);
        dialog.setEditVisibility(8);
        dialog.setDeleteText("删除");
        dialog.setDeleteClickListener(new ReadBookDeleteListener(this, position, dialog));
        dialog.show();
        return true;
    }

}
