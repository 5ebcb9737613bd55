/*
 * A DoctorAdapter consult-click callback whose onClick does nothing, so consult clicks routed to
 * it have no effect on the list screen.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.view.View;

import cn.com.lanrerex.kkzx.yszx.adapter.DoctorAdapter;

class DoctorListEmptyClickListener implements DoctorAdapter.ConsultClickListener {
    
    final ConsultDoctorListActivity activity;

    DoctorListEmptyClickListener(final ConsultDoctorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // No action on this click
    }
}
