package cn.com.lanrerex.kkzx;

import android.view.View;

import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.entity.DzdaAdapterEntity;

// 首页删除报告点击
class HomeDeleteClickListener implements View.OnClickListener {
    final HomePageActivity outer;

    HomeDeleteClickListener(HomePageActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // Uses the index saved when the options dialog opened. The delete dialog opens even when
        // pendingItem is null.
        int position = outer.lastSelectedIndex;
        outer.selectedEntity = (DzdaAdapterEntity) outer.adapter.getItem(position);
        if (outer.selectedEntity != null) {
            DebugLog.printLong("要删除的报告为：" + outer.selectedEntity.data);
        }
        outer.menuPopup.dismiss();
        outer.getDeleteReportDialog().show();
    }
}
