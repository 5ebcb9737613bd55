/*
 * Hides the report page's detail panel on a tap; the page attaches this listener to that panel
 * itself, so tapping the open panel closes it.
 */
package cn.com.lanrerex.patient.report;

import android.view.View;

class CloseDetailListener implements View.OnClickListener {
    final InformeDetailPage owner;

    CloseDetailListener(InformeDetailPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.detailPanel.setVisibility(View.GONE);
    }
}
