package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.callback.ProgressCallback;
import cn.com.lanrerex.patient.util.ActiveSessionHolder;

class DeleteCompleteCallback implements ProgressCallback {
    final DeleteConfirmListener outer;

    DeleteCompleteCallback(DeleteConfirmListener outer) {
        this.outer = outer;
    }

    /**
     * This matches the post-login path: drop the selected record, refresh the adapter, set
     * initialized.
     */
    @Override
    public void onProgress(Object... progress) {
        outer.outer.records.remove(outer.outer.selectedRecord);
        outer.outer.recordAdapter.notifyDataSetChanged();
        ActiveSessionHolder.initialized = true;
    }
}
