package cn.com.lanrerex.kkzx;

import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.patient.entity.DzdaAdapterEntity;

class ReportItemClickListener implements AdapterView.OnItemClickListener {
    final HealthRecordListActivity outer;

    ReportItemClickListener(HealthRecordListActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Assumes list positions map one to one onto records indices. Rows without data are
        // ignored.
        DzdaAdapterEntity item = outer.records.get(position);
        if (item != null && item.data != null) {
            item.dateHelper.onItemClick(HealthRecordListActivity.app.getCurrentRelation(), item);
        }
    }
}
