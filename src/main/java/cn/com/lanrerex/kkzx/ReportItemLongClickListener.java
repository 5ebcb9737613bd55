package cn.com.lanrerex.kkzx;

import android.view.View;
import android.widget.AdapterView;

class ReportItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final HealthRecordListActivity outer;

    ReportItemLongClickListener(HealthRecordListActivity outer) {
        this.outer = outer;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is stored even when no menu shows, and the delete listener reads it later.
        // Returning true consumes the long press.
        outer.selectedPosition = position;
        if (parent.getAdapter().getCount() > 0 && parent.getAdapter().getItem(position) != null) {
            outer.actionMenu.show();
        }
        return true;
    }
}
