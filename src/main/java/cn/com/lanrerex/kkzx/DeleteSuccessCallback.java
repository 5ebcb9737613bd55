package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.callback.ProgressCallback;
import cn.com.lanrerex.patient.util.ActiveSessionHolder;

class DeleteSuccessCallback implements ProgressCallback {
    final AutoLoginResultHandler outer;

    DeleteSuccessCallback(AutoLoginResultHandler outer) {
        this.outer = outer;
    }

    /**
     * Removes the record from the local list only once the delete reports progress, then refreshes
     * the adapter and sets the initialized flag.
     */
    @Override
    public void onProgress(Object... progress) {
        outer.outer.outer.records.remove(outer.outer.outer.selectedRecord);
        outer.outer.outer.recordAdapter.notifyDataSetChanged();
        ActiveSessionHolder.initialized = true;
    }
}
