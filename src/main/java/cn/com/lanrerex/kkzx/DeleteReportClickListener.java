package cn.com.lanrerex.kkzx;

import android.view.View;

import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.entity.DzdaAdapterEntity;

class DeleteReportClickListener implements View.OnClickListener {
    final HealthRecordListActivity outer;

    DeleteReportClickListener(HealthRecordListActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        int position = outer.selectedPosition;
        // Reads the position saved on long press. The menu closes and the confirm dialog opens
        // even when selectedRecord is null.
        outer.selectedRecord = (DzdaAdapterEntity) outer.recordAdapter.getItem(position);
        if (outer.selectedRecord != null) {
            DebugLog.printLong("要删除的报告为：" + outer.selectedRecord.data);
        }
        outer.actionMenu.dismiss();
        outer.createDeleteDialog().show();
    }
}
