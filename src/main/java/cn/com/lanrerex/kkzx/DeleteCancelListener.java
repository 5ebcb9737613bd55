package cn.com.lanrerex.kkzx;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final HealthRecordListActivity outer;

    DeleteCancelListener(HealthRecordListActivity outer) {
        this.outer = outer;
    }

    /**
     * Cancel only dismisses the dialog, and selectedRecord keeps its value.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        outer.dismissDialog(outer.deleteDialog);
    }
}
