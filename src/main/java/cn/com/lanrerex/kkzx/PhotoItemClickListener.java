/*
 * Opens TouchImageNewActivity for a tapped photo, passing the adapter's whole photo list with the
 * tapped position, so the viewer receives every photo and knows which one to start from.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.patient.entity.TJ_TJBG_LR_PZ;
import cn.com.lanrerex.patient.enumclass.DzdaViewType;

import java.util.ArrayList;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {

    final ReportTakePhotosActivity activity;

    PhotoItemClickListener(ReportTakePhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Nothing opens while the adapter is null.
        if (activity.photoAdapter != null) {
            ArrayList<TJ_TJBG_LR_PZ> list = (ArrayList<TJ_TJBG_LR_PZ>) activity.photoAdapter.getItems();
            Intent i = new Intent(activity, TouchImageNewActivity.class);
            i.putParcelableArrayListExtra(ReportTakePhotosActivity.TAG, list);
            i.putExtra("POSITION", position);
            // Batch number and report type fall back to empty strings when no report is being
            // edited, so these extras are never null.
            i.putExtra("TJPH", activity.editingReport == null ? "" : activity.editingReport.checkBatchNo);
            // columnWidth is read through intValue, so it must be set before any photo can be
            // tapped.
            i.putExtra("WIDTH", activity.columnWidth.intValue());
            // MODE is true only when the view type is Example.
            i.putExtra("MODE", activity.viewType == DzdaViewType.Example);
            i.putExtra("BGLX", activity.editingReport == null ? "" : activity.editingReport.bglx);
            // The viewer's result comes back to the activity under request code 102.
            activity.startActivityForResult(i, 102);
        }
    }

}
